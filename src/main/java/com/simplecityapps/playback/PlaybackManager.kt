package com.simplecityapps.playback

import android.media.AudioManager
import app.settings.SettingsStore
import audiofocus.AudioFocusHelper
import com.simplecityapps.shuttle.model.Song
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

    /** Makes the songs the queue, starting at queuePosition, and loads the current song into the player. */
    fun load(songs: List<Song>, queuePosition: Int = 0, seekPosition: Int = 0, completion: (Result<Any?>) -> Unit) {
        queueManager.setQueue(songs, queuePosition)
        completion(Result.success(null))
    }

    fun play() {}

    companion object {
        // Called statically with the manager first (ActionClickDispatcher).
        @JvmStatic
        fun setShuffle(playbackManager: PlaybackManager, shuffle: Boolean) {
            playbackManager.shuffle = shuffle
        }
    }
}
