package audiofocus

import android.content.Context
import playbackstate.PlaybackWatcherInstance

class ModernAudioFocusHelper(
    val context: Context,
    val playbackWatcher: PlaybackWatcherInstance
) : AudioFocusHelper
