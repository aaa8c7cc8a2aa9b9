/*
 * A ViewModel with no body of its own: it only keeps the services and coroutine scope passed to
 * its constructor as public properties, which AppComponentTest reads to check injection.
 */
package songs

import android.content.Context
import androidx.lifecycle.ViewModel
import com.simplecityapps.playback.PlaybackManager
import kotlinx.coroutines.CoroutineScope
import media.MediaImporter
import preferences.SettingsPrefs
import queue.QueueManager
import song.SongRepository

class SongListViewModel(
    val context: Context,
    val playbackManager: PlaybackManager,
    val songRepository: SongRepository,
    val mediaImporter: MediaImporter,
    val settingsPrefs: SettingsPrefs,
    val queueManager: QueueManager,
    val scope: CoroutineScope
) : ViewModel()
