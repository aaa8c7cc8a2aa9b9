package audiofocus

import android.content.Context
import playbackstate.PlaybackWatcherInstance

class LegacyAudioFocusHelper(
    val context: Context,
    val playbackWatcher: PlaybackWatcherInstance
) : AudioFocusHelper
