/*
 * A view model for the album list that holds its collaborators as public properties and has no
 * behaviour of its own: album and song repositories, playback, media import, two preference stores
 * and the queue.
 */
package albums

import album.AlbumRepository
import androidx.lifecycle.ViewModel
import com.simplecityapps.playback.PlaybackManager
import media.MediaImporter
import preferences.SettingsPrefs
import prefs.GeneralPreferenceManager
import queue.QueueManager
import song.SongRepository

class AlbumListViewModel(
    val albumRepository: AlbumRepository,
    val songRepository: SongRepository,
    val playbackManager: PlaybackManager,
    val mediaImporter: MediaImporter,
    val preferenceManager: GeneralPreferenceManager,
    val settingsPrefs: SettingsPrefs,
    val queueManager: QueueManager
) : ViewModel()
