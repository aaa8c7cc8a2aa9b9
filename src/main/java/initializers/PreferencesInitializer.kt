/*
 * An AppInitializer holding a GeneralPreferenceManager and a CoroutineScope; init has an empty
 * body.
 */
package initializers

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import prefs.GeneralPreferenceManager

class PreferencesInitializer(
    val preferenceManager: GeneralPreferenceManager,
    val scope: CoroutineScope
) : AppInitializer {
    override fun init(application: Application) {
    }
}
