/*
 * A view model holding what search works with: the song, artist and album repositories, the
 * playback and queue managers, the general preferences and a context.
 */
package search

import album.AlbumRepository
import android.content.Context
import androidx.lifecycle.ViewModel
import artist.ArtistRepository
import com.simplecityapps.playback.PlaybackManager
import prefs.GeneralPreferenceManager
import queue.QueueManager
import song.SongRepository

class SearchViewModel(
    val context: Context,
    val songRepository: SongRepository,
    val artistRepository: ArtistRepository,
    val albumRepository: AlbumRepository,
    val playbackManager: PlaybackManager,
    val queueManager: QueueManager,
    val preferenceManager: GeneralPreferenceManager
) : ViewModel()
