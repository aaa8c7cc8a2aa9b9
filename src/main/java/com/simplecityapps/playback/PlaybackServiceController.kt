package com.simplecityapps.playback

import android.content.Context
import playbackstate.PlaybackWatcherInstance

class PlaybackServiceController(
    val context: Context,
    val playbackManager: PlaybackManager,
    val playbackWatcher: PlaybackWatcherInstance
)
