/*
 * An AppInitializer holding a PlaybackManager and a CoroutineScope; init has an empty body.
 */
package initializers

import android.app.Application
import com.simplecityapps.playback.PlaybackManager
import kotlinx.coroutines.CoroutineScope

class PlaybackScopeInitializer(
    val playbackManager: PlaybackManager,
    val scope: CoroutineScope
) : AppInitializer {
    override fun init(application: Application) {
    }
}
