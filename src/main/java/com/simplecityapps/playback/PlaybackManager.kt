package com.simplecityapps.playback

import android.media.AudioManager
import app.playback.RepeatController.RepeatMode
import app.settings.SettingsStore
import audiofocus.AudioFocusHelper
import com.google.android.exoplayer2.Player.REPEAT_MODE_OFF
import com.google.android.exoplayer2.Player.REPEAT_MODE_ONE
import com.simplecityapps.shuttle.model.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import localplayback.LocalPlayback
import playbackstate.AudioOffloadSupportProvider
import playbackstate.PlaybackWatcherInstance
import queue.QueueManager
import queue.QueueWatcher
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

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
) : LocalPlayback.Callback, QueueWatcher.Callback {
    // Whether the queue plays in shuffled order.
    var shuffle = false
        set(value) {
            field = value
            queueManager.setShuffle(value)
        }

    // The title that the current stream last sent, if any.
    var streamTitle: String? = null
        private set
    private var currentUid: Long? = null

    init {
        playback.setListener(this)
        queueWatcher.addCallback(this)
    }

    /** Makes the songs the queue, starting at queuePosition, and loads the current song into the player. */
    fun load(songs: List<Song>, queuePosition: Int = 0, seekPosition: Int = 0, completion: (Result<Any?>) -> Unit) {
        queueManager.setQueue(songs, queuePosition)
        loadCurrent(seekPosition, completion)
    }

    private fun loadCurrent(seekPosition: Int, completion: (Result<Any?>) -> Unit) {
        val current = queueManager.getCurrentItem() ?: return completion(Result.failure(IllegalStateException("The queue is empty")))
        // The player loads without suspending, so this runs through at once.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            suspendCoroutineUninterceptedOrReturn {
                playback.loadQueue(current.song, queueManager.getNext()?.song, seekPosition, completion, it)
            }
        }
    }

    fun play() {
        if (audioFocusHelper.requestAudioFocus()) playback.play()
    }

    fun pause() {
        playback.pause()
        settingsStore.setPlaybackPosition(playback.getProgress())
    }

    fun skipToNext() {
        if (queueManager.skipToNext()) loadAndResume()
    }

    /** Goes back one song; on the first one, back to its start. */
    fun skipToPrevious() {
        if (queueManager.skipToPrevious()) loadAndResume() else seekTo(0)
    }

    private fun loadAndResume() {
        val playing = playback.isPlaying()
        loadCurrent(0) { result -> if (playing) result.onSuccess { play() } }
    }

    fun seekTo(position: Int) {
        playback.seekTo(position)
        settingsStore.setPlaybackPosition(position)
    }

    fun setRepeatMode(repeatMode: RepeatMode) {
        queueManager.repeatMode = repeatMode
        playback.setRepeatMode(if (repeatMode == RepeatMode.One) REPEAT_MODE_ONE else REPEAT_MODE_OFF)
        onQueueChanged()
    }

    // A new current item has no stream title yet; the player keeps the queue's next song behind the current one.
    override fun onQueueChanged() {
        val current = queueManager.getCurrentItem()?.uid
        if (current != currentUid) streamTitle = null
        currentUid = current
        playback.loadNext(queueManager.getNext()?.song)
    }

    override fun onPlayingChanged(isPlaying: Boolean) = playbackWatcher.onPlayingChanged(isPlaying)

    override fun onStateChanged(state: PlaybackState) = playbackWatcher.onStateChanged(state)

    // The player already plays the next song: the queue moves on to it.
    override fun onTrackEnded() {
        queueManager.skipToNext()
    }

    override fun onStreamTitleChanged(title: String?) {
        streamTitle = title
        playbackWatcher.onStreamTitleChanged(title)
    }

    companion object {
        // Called statically with the manager first (ActionClickDispatcher).
        @JvmStatic
        fun setShuffle(playbackManager: PlaybackManager, shuffle: Boolean) {
            playbackManager.shuffle = shuffle
        }
    }
}
