/*
 * A ViewModel that only holds its constructor values: the playback manager and repository, the
 * queue manager and watcher, the playlist, album and artist repositories, and a Context.
 */
package nowplaying

import album.AlbumRepository
import android.content.Context
import androidx.lifecycle.ViewModel
import artist.ArtistRepository
import com.simplecityapps.playback.PlaybackManager
import media.PlaybackRepository
import playlist.PlaylistRepository
import queue.QueueManager
import queue.QueueWatcher

class PlaybackViewModel(
    val playbackManager: PlaybackManager,
    val playbackRepository: PlaybackRepository,
    val queueManager: QueueManager,
    val queueWatcher: QueueWatcher,
    val playlistRepository: PlaylistRepository,
    val albumRepository: AlbumRepository,
    val artistRepository: ArtistRepository,
    val context: Context
) : ViewModel()
