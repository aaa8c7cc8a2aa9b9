/*
 * Requests lasting audio focus with an AudioFocusRequest that describes media music playback, the
 * API 26+ form of the call. The result is true only when the request is granted at once.
 */
package audiofocus

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import playbackstate.PlaybackWatcherInstance

class ModernAudioFocusHelper(
    val context: Context,
    val playbackWatcher: PlaybackWatcherInstance
) : AudioFocusHelper {
    override fun requestAudioFocus(): Boolean {
        val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        // Built without an OnAudioFocusChangeListener, so focus changes after the grant are not
        // delivered here. A new request object is built on every call.
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(attributes).build()
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }
}
