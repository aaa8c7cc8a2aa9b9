/*
 * An ExoPlayer audio processor built around a filter chain. applyPreset, also run on each flush,
 * rebuilds the chain from the preset and the configured input format. queueInput then runs every
 * interleaved sample through the chain with its channel's state and clamps the result back to 16
 * bits.
 */
package localplayback

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioProcessor.AudioFormat
import com.google.android.exoplayer2.audio.BaseAudioProcessor
import equalizer.EqualizerPresets
import java.nio.ByteBuffer
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/** Applies the preset's band gains to 16-bit PCM, one peaking filter per band, while enabled. */
class EqualizerAudioProcessor(var enabled: Boolean) : BaseAudioProcessor() {

    var preset: EqualizerPresets.Preset = EqualizerPresets.defaultPreset

    /**
     * The list is only ever replaced whole, never changed in place, so the audio thread sees
     * either the old chain or the new one.
     */
    @Volatile
    private var filters = emptyList<Peak>()

    /** Rebuilds the filters from the preset's current gains; before a format is configured there are none. */
    fun applyPreset() {
        val format = inputAudioFormat
        // Zero-gain bands are skipped, as are bands at or above half the sample rate: at 44100 Hz
        // a 16000 Hz band stays and a 24000 Hz band is dropped.
        filters = preset.bands.filter { it.gain != 0.0 && it.frequency * 2 < format.sampleRate }
            .map { Peak(it.frequency, it.gain, format.sampleRate, format.channelCount) }
    }

    override fun onConfigure(inputAudioFormat: AudioFormat): AudioFormat {
        // queueInput reads two-byte shorts, so any other encoding is refused.
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
        return inputAudioFormat
    }

    override fun onFlush() = applyPreset()

    override fun queueInput(inputBuffer: ByteBuffer) {
        val output = replaceOutputBuffer(inputBuffer.remaining())
        val filters = if (enabled) filters else emptyList()
        var channel = 0
        while (inputBuffer.remaining() >= 2) {
            var sample = inputBuffer.short.toDouble()
            for (filter in filters) sample = filter.process(sample, channel)
            // Clamping keeps boosted samples from wrapping around when cast to a short.
            output.putShort(sample.coerceIn(-32768.0, 32767.0).toInt().toShort())
            // The channel index counts through interleaved samples, giving 0,1,0,1 for stereo; it
            // restarts at 0 for each buffer.
            channel = (channel + 1) % inputAudioFormat.channelCount
        }
        output.flip()
    }

    /** RBJ peaking filter (Q = 1), transposed direct form II, with state per channel. */
    private class Peak(frequency: Int, gain: Double, sampleRate: Int, channels: Int) {
        private val a = 10.0.pow(gain / 40)
        private val w = 2 * PI * frequency / sampleRate
        private val alpha = sin(w) / 2
        private val a0 = 1 + alpha / a
        private val b0 = (1 + alpha * a) / a0
        private val b1 = -2 * cos(w) / a0
        private val b2 = (1 - alpha * a) / a0
        private val a2 = (1 - alpha / a) / a0
        private val state = Array(channels) { DoubleArray(2) }

        fun process(x: Double, channel: Int): Double {
            val s = state[channel]
            val y = b0 * x + s[0]
            // For a peaking filter a1 equals b1, so b1 also serves as the feedback coefficient.
            s[0] = b1 * x - b1 * y + s[1]
            s[1] = b2 * x - a2 * y
            return y
        }
    }
}
