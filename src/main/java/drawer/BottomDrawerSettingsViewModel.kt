/*
 * A ViewModel holding a song repository, playback manager and coroutine scope, with no methods of
 * its own.
 */
package drawer

import androidx.lifecycle.ViewModel
import com.simplecityapps.playback.PlaybackManager
import kotlinx.coroutines.CoroutineScope
import song.SongRepository

class BottomDrawerSettingsViewModel(
    val songRepository: SongRepository,
    val playbackManager: PlaybackManager,
    val scope: CoroutineScope
) : ViewModel()
