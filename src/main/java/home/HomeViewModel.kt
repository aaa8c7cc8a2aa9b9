/*
 * A ViewModel holding song, album and artist repositories, playback and queue managers, and a Long
 * seed; it defines no methods.
 */
package home

import album.AlbumRepository
import androidx.lifecycle.ViewModel
import artist.ArtistRepository
import com.simplecityapps.playback.PlaybackManager
import queue.QueueManager
import song.SongRepository

class HomeViewModel(
    val songRepository: SongRepository,
    val albumRepository: AlbumRepository,
    val artistRepository: ArtistRepository,
    val playbackManager: PlaybackManager,
    val queueManager: QueueManager,
    val seed: Long
) : ViewModel()
