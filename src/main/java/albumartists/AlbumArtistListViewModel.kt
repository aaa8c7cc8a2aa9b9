/*
 * A view model for the album-artist list that only holds its collaborators as public properties:
 * artist and song repositories, playback, media import, preferences and the queue. It has no
 * behaviour of its own.
 */
package albumartists

import androidx.lifecycle.ViewModel
import artist.ArtistRepository
import com.simplecityapps.playback.PlaybackManager
import media.MediaImporter
import prefs.GeneralPreferenceManager
import queue.QueueManager
import song.SongRepository

class AlbumArtistListViewModel(
    val artistRepository: ArtistRepository,
    val songRepository: SongRepository,
    val playbackManager: PlaybackManager,
    val mediaImporter: MediaImporter,
    val preferenceManager: GeneralPreferenceManager,
    val queueManager: QueueManager
) : ViewModel()
