/*
 * Events reach the callbacks in the order they were added.
 */
package playbackstate

import com.simplecityapps.playback.PlaybackState
import com.simplecityapps.playback.Player

// Passes the player's callbacks on to every registered callback.
class PlaybackWatcherInstance : Player.Listener {
    /**
     * Every method has an empty default, so a callback overrides only the events it wants.
     */
    interface Callback : Player.Listener {
        override fun onPlayingChanged(isPlaying: Boolean) {}

        override fun onStateChanged(state: PlaybackState) {}

        fun onStreamTitleChanged(title: String?) {}
    }

    private val callbacks = mutableListOf<Callback>()

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /**
     * Iterating a copy lets a callback add or remove callbacks during dispatch; a callback added
     * twice hears each event twice.
     */
    override fun onPlayingChanged(isPlaying: Boolean) = callbacks.toList().forEach { it.onPlayingChanged(isPlaying) }

    override fun onStateChanged(state: PlaybackState) = callbacks.toList().forEach { it.onStateChanged(state) }

    fun onStreamTitleChanged(title: String?) = callbacks.toList().forEach { it.onStreamTitleChanged(title) }
}
