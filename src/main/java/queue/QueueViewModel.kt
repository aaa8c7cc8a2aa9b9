/*
 * A view model holding the queue, its change watcher, the playback manager and the song
 * repository.
 */
package queue

import androidx.lifecycle.ViewModel
import com.simplecityapps.playback.PlaybackManager
import song.SongRepository

class QueueViewModel(
    val queueManager: QueueManager,
    val playbackManager: PlaybackManager,
    val queueWatcher: QueueWatcher,
    val songRepository: SongRepository
) : ViewModel()
