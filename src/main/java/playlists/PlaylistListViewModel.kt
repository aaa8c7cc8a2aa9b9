/*
 * A ViewModel that only holds the playlist repository, playback manager and queue manager.
 */
package playlists

import androidx.lifecycle.ViewModel
import com.simplecityapps.playback.PlaybackManager
import playlist.PlaylistRepository
import queue.QueueManager

class PlaylistListViewModel(
    val playlistRepository: PlaylistRepository,
    val playbackManager: PlaybackManager,
    val queueManager: QueueManager
) : ViewModel()
