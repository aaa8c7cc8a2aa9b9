/*
 * An AppInitializer holding playback, queue, session and settings objects; its init does one
 * thing, registering the playback service controller as a callback on the playback watcher.
 */
package initializers

import android.app.Application
import android.content.Context
import app.settings.SettingsStore
import cast.RemoteControl
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.playback.PlaybackServiceController
import kotlinx.coroutines.CoroutineScope
import mediasession.MediaSessionManager
import playbackstate.PlaybackWatcherInstance
import queue.QueueManager
import queue.QueueWatcher
import song.SongRepository

class PlaybackInitializer(
    val context: Context,
    val songRepository: SongRepository,
    val playbackManager: PlaybackManager,
    val playbackWatcher: PlaybackWatcherInstance,
    val queueManager: QueueManager,
    val queueWatcher: QueueWatcher,
    val settingsStore: SettingsStore,
    val remoteControl: RemoteControl,
    val mediaSessionManager: MediaSessionManager,
    val playbackServiceController: PlaybackServiceController,
    val scope: CoroutineScope
) : AppInitializer {
    override fun init(application: Application) {
        // The other constructor dependencies, including the queue watcher and media session
        // manager, are held but not used in init.
        playbackWatcher.addCallback(playbackServiceController)
    }
}
