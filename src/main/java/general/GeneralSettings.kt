/*
 * Holds a Context and a GeneralPreferenceManager; declares nothing else.
 */
package general

import android.content.Context
import prefs.GeneralPreferenceManager

class GeneralSettings(
    val context: Context,
    val preferenceManager: GeneralPreferenceManager
)
