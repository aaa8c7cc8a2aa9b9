package com.simplecityapps.playback

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import playbackstate.PlaybackWatcherInstance

// Starts PlaybackService when playback starts, so that it goes on while the screens are gone.
class PlaybackServiceController(
    val context: Context,
    val playbackManager: PlaybackManager,
    val playbackWatcher: PlaybackWatcherInstance
) : PlaybackWatcherInstance.Callback {
    override fun onPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) ContextCompat.startForegroundService(context, Intent(context, PlaybackService::class.java))
    }
}
