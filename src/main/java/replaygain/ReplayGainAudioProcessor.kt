package replaygain

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioProcessor.AudioFormat
import com.google.android.exoplayer2.audio.BaseAudioProcessor
import java.nio.ByteBuffer
import kotlin.math.pow

/**
 * Scales 16-bit PCM by the current song's track or album gain plus the preamp, as the mode says (a song without that
 * gain is left as it is), and each stereo channel by its balance.
 */
class ReplayGainAudioProcessor : BaseAudioProcessor() {
    lateinit var mode: ReplayGainMode
    var preamp: Double = 0.0

    // The current song's gains in dB, set by the player when the song changes.
    @Volatile
    var trackGain: Double? = null

    @Volatile
    var albumGain: Double? = null

    // Left and right factors, 1.0 for full volume.
    @Volatile
    var balance = doubleArrayOf(1.0, 1.0)

    private fun gain(): Double {
        val db = when (mode) {
            ReplayGainMode.Track -> trackGain
            ReplayGainMode.Album -> albumGain
            ReplayGainMode.Off -> null
        } ?: return 1.0
        return 10.0.pow((db + preamp) / 20)
    }

    override fun onConfigure(inputAudioFormat: AudioFormat): AudioFormat {
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
        return inputAudioFormat
    }

    override fun queueInput(inputBuffer: ByteBuffer) {
        val gain = gain()
        val channels = inputAudioFormat.channelCount
        val output = replaceOutputBuffer(inputBuffer.remaining())
        var channel = 0
        while (inputBuffer.remaining() >= 2) {
            val factor = if (channels == 2) gain * balance[channel] else gain
            output.putShort((inputBuffer.short * factor).coerceIn(-32768.0, 32767.0).toInt().toShort())
            channel = (channel + 1) % channels
        }
        output.flip()
    }
}
