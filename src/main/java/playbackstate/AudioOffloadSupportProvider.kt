/*
 * Holds an Android Context and declares no methods.
 */
package playbackstate

import android.content.Context

class AudioOffloadSupportProvider(
    val context: Context
)
