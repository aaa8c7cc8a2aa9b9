/*
 * A ViewModel that only holds the playback manager, playback repository, queue manager and queue
 * watcher.
 */
package miniplayer

import androidx.lifecycle.ViewModel
import com.simplecityapps.playback.PlaybackManager
import media.PlaybackRepository
import queue.QueueManager
import queue.QueueWatcher

class MiniPlaybackViewModel(
    val playbackManager: PlaybackManager,
    val playbackRepository: PlaybackRepository,
    val queueManager: QueueManager,
    val queueWatcher: QueueWatcher
) : ViewModel()
