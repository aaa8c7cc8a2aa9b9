/*
 * Requests lasting focus on the music stream through the older, deprecated AudioManager overload.
 * It passes no focus-change listener, so later focus losses are not reported to this helper.
 */
package audiofocus

import android.content.Context
import android.media.AudioManager
import playbackstate.PlaybackWatcherInstance

class LegacyAudioFocusHelper(
    val context: Context,
    val playbackWatcher: PlaybackWatcherInstance
) : AudioFocusHelper {
    @Suppress("DEPRECATION")
    override fun requestAudioFocus(): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }
}
