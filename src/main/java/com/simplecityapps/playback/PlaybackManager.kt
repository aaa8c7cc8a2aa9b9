package com.simplecityapps.playback

import android.media.AudioManager
import app.settings.SettingsStore
import audiofocus.AudioFocusHelper
import kotlinx.coroutines.CoroutineScope
import localplayback.LocalPlayback
import playbackstate.AudioOffloadSupportProvider
import playbackstate.PlaybackWatcherInstance
import queue.QueueManager
import queue.QueueWatcher

class PlaybackManager(
    val audioManager: AudioManager?,
    val audioOffloadSupportProvider: AudioOffloadSupportProvider,
    val playbackWatcher: PlaybackWatcherInstance,
    val audioFocusHelper: AudioFocusHelper,
    val playback: LocalPlayback,
    val settingsStore: SettingsStore,
    val queueManager: QueueManager,
    val queueWatcher: QueueWatcher,
    val scope: CoroutineScope
) {
    // Whether the queue plays in shuffled order.
    var shuffle = false

    companion object {
        // Called statically with the manager first (ActionClickDispatcher).
        @JvmStatic
        fun setShuffle(playbackManager: PlaybackManager, shuffle: Boolean) {
            playbackManager.shuffle = shuffle
        }
    }
}
