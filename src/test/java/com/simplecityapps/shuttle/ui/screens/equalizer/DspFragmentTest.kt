/*
 * Robolectric tests of the equalizer screen against the audio processors it drives. openDsp()
 * reaches the screen through the playback and DSP buttons, and bars() maps each band frequency of
 * the shared custom preset to its vertical bar. drag() sends a touch gesture to one bar. process()
 * runs a fixed tone through an EqualizerAudioProcessor, so that two outputs can be compared byte
 * for byte. Gains are checked in three places: the processor's preset, the custom_preset_bands
 * JSON in the playback preferences, and a second AppComponent built over the same preferences for
 * the next start.
 */
package com.simplecityapps.shuttle.ui.screens.equalizer

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioProcessor.AudioFormat
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.playback.dsp.equalizer.EqualizerBand
import com.simplecityapps.shuttle.ShuttleApplication
import com.simplecityapps.shuttle.ui.MainActivity
import com.simplecityapps.shuttle.ui.common.view.VerticalSeekbar
import dagger.hilt.android.internal.modules.ApplicationContextModule
import equalizer.EqualizerPresets
import localplayback.EqualizerAudioProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import replaygain.ReplayGainMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class DspFragmentTest {
    // The presets live for the whole test JVM, not for one application.
    init { EqualizerPresets.customPreset.bands.forEach { it.gain = 0.0 } }

    private val app = ApplicationProvider.getApplicationContext<ShuttleApplication>()
    /**
     * The cast expects the generated component to be AppComponent, whose providers hand out the
     * processors and preference managers checked below.
     */
    private val component = app.generatedComponent() as AppComponent
    /**
     * Playback preferences; the tests read custom_preset_bands, preset_name and equalizer_enabled
     * through them.
     */
    private val settings = component.playbackPreferenceManagerProvider.get()
    /**
     * Initialisers run in the order they are written, so the init block has zeroed the custom
     * gains before this activity starts.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openDsp(): DspFragment {
        // The DSP button is on the playback screen, so playback_button is clicked first; each idle
        // lets that navigation's transaction run.
        activity.findViewById<View>(R.id.playback_button)!!.performClick()
        idle()
        activity.findViewById<View>(R.id.dspButton)!!.performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The cast fails if the shown destination is not the DSP screen.
        return host.childFragmentManager.primaryNavigationFragment as DspFragment
    }

    /**
     * Relies on EqualizerView holding one child per band, in preset order, with the bar as that
     * child's first child; keys are frequencies such as 64 and 2000.
     */
    private fun bars(dsp: DspFragment): Map<Int, VerticalSeekbar> {
        val view = dsp.requireView().requireViewById<EqualizerView>(R.id.equalizerView)
        return EqualizerPresets.customPreset.bands.withIndex().associate { (i, band) ->
            band.frequency to (view.getChildAt(i) as ViewGroup).getChildAt(0) as VerticalSeekbar
        }
    }

    // A finger put on the bar's middle, moved to the given heights (as parts of the bar), then lifted or cancelled.
    private fun drag(bar: View, vararg at: Float, end: Int = MotionEvent.ACTION_UP) {
        // Example: drag(bar, 0.3f, 0f) gives DOWN at 0.5, MOVE at 0.3, MOVE at 0, then UP at 0;
        // at.last() throws if no height is given.
        val moves = listOf(MotionEvent.ACTION_DOWN to 0.5f) + at.map { MotionEvent.ACTION_MOVE to it } + (end to at.last())
        // y is a fraction of bar.height measured from the top; the tests expect 0f (the top) to
        // give +12 dB and 1f (the bottom) to give -12 dB.
        for ((action, y) in moves) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.width / 2f, y * bar.height, 0))
    }

    /**
     * Drops the 0 dB bands, so only moved bands remain; for example, {64=12.0, 2000=-12.0}.
     */
    private fun gains(bands: List<EqualizerBand>) = bands.associate { it.frequency to it.gain }.filterValues { it != 0.0 }

    /**
     * Parses the stored custom bands with the preferences' own adapter; the !!s fail if the key is
     * missing or the adapter returns null.
     */
    private fun storedBands() = gains(settings.lazyEqualizerBandsAdapter.value.fromJson(settings.preferences.getString("custom_preset_bands", null)!!)!!)

    // A 64 Hz tone, 16-bit mono at 8 kHz, through the processor.
    private fun process(processor: EqualizerAudioProcessor): Pair<ByteBuffer, ByteBuffer> {
        // 8 kHz mono 16-bit: 800 samples last 0.1 s and take 1600 bytes.
        processor.configure(AudioFormat(8000, 1, C.ENCODING_PCM_16BIT))
        // flush() after configure makes the new format active before any input is queued.
        processor.flush()
        val input = ByteBuffer.allocateDirect(1600).order(ByteOrder.nativeOrder())
        // Amplitude 8000; 64 Hz over 800 samples at 8 kHz is 64 × 800 / 8000 = 6.4 cycles.
        for (i in 0 until 800) input.putShort((8000 * sin(2 * Math.PI * 64 * i / 8000)).toInt().toShort())
        // After flip() the position is 0 and the limit is 1600, so the buffer can be both queued
        // and compared.
        input.flip()
        // A duplicate is queued, so the processor moves its own position while input keeps its
        // full contents for the comparison.
        processor.queueInput(input.duplicate().order(ByteOrder.nativeOrder()))
        val output = processor.output
        // The output is copied into a heap buffer, because the processor owns its output buffer
        // and may reuse it; ByteBuffer equality compares the remaining bytes, so a direct buffer
        // and a heap buffer can be equal.
        return input to ByteBuffer.allocate(output.remaining()).put(output).flip()
    }

    @Test
    fun barsSwitchPresetAndReplayGainApplyAtOnceAndAreReadBackOnTheNextStart() {
        val dsp = openDsp()
        val view = dsp.requireView()
        val processor = component.equalizerAudioProcessorProvider.get()
        // The screen must drive the very processor instance that the component provides.
        assertSame(processor, dsp.viewModel.equalizerAudioProcessor)
        // This click turns the equalizer on; the next click must store equalizer_enabled as false.
        view.requireViewById<CompoundButton>(R.id.equalizerSwitch).performClick()
        val bars = bars(dsp)
        // Moving to 0.3 and then to the top gives the maximum of +12 dB on the 64 Hz band.
        drag(bars[64]!!, 0.3f, 0f)
        // Moving to the bottom gives -12 dB on the 2000 Hz band.
        drag(bars[2000]!!, 1f)

        val moved = mapOf(64 to 12.0, 2000 to -12.0)
        // Moving a bar switches the processor to the shared custom preset, which is saved as
        // Custom.
        assertSame(EqualizerPresets.customPreset, processor.preset)
        assertEquals(moved, gains(processor.preset.bands))
        assertEquals(moved, storedBands())
        assertEquals("Custom", settings.preferences.getString("preset_name", null))
        val (tone, equalized) = process(processor)
        // With the 64 Hz band boosted, the tone must come out changed.
        assertNotEquals(tone, equalized)

        // Off: the same audio comes out unchanged.
        view.requireViewById<CompoundButton>(R.id.equalizerSwitch).performClick()
        assertFalse(settings.preferences.getBoolean("equalizer_enabled", true))
        process(processor).let { (input, output) -> assertEquals(input, output) }
        // Turned back on for the rest of the test.
        view.requireViewById<CompoundButton>(R.id.equalizerSwitch).performClick()

        val modes = view.requireViewById<RadioGroup>(R.id.replayGainGroup)
        // The radio buttons follow ReplayGainMode order, so the ordinal picks Album.
        modes.getChildAt(ReplayGainMode.Album.ordinal).performClick()
        // Setting the progress in code, rather than by touch, must still reach the replay gain
        // processor.
        view.requireViewById<SeekBar>(R.id.preampSeekbar).progress = 18
        val replayGain = component.replayGainAudioProcessorProvider.get()
        assertEquals(ReplayGainMode.Album, replayGain.mode)
        assertEquals(3.0, replayGain.preamp, 0.0)

        // The next start: a new component over the same settings; the custom preset holds no gains until it reads them.
        EqualizerPresets.customPreset.bands.forEach { it.gain = 0.0 }
        // A second component over the same application context, so its providers read the
        // preferences that the first component wrote.
        val next = AppComponent(
            hilt.HiltModule(), providers.PlaybackModule(), appscope.AppScopeModule(), core.AppModule(),
            com.google.android.gms.internal.cast.JsonModule(), core.PreferenceModule(), appscope.AppScopeModule(),
            embymodule.RetrofitModule(), jellyfinmodule.AuthModuleJellyfin(), plexmodule.PlexModule(),
            coroutines.AppScopeModule(), ApplicationContextModule(app)
        )
        val restarted = next.equalizerAudioProcessorProvider.get()
        assertTrue(restarted.enabled)
        assertSame(EqualizerPresets.customPreset, restarted.preset)
        assertEquals(moved, gains(restarted.preset.bands))
        // The restored gains must give output identical to the first equalized run.
        assertEquals(equalized, process(restarted).second)
        assertEquals(ReplayGainMode.Album, next.replayGainAudioProcessorProvider.get().mode)
        assertEquals(3.0, next.replayGainAudioProcessorProvider.get().preamp, 0.0)

        // A chosen preset replaces the custom gains in the processor and on the bars; the custom ones stay stored.
        val presets = view.requireViewById<RadioGroup>(R.id.presetGroup)
        // The preset radio buttons follow EqualizerPresets.presets order; the default preset is
        // saved under the name Flat.
        presets.getChildAt(EqualizerPresets.presets.indexOf(EqualizerPresets.defaultPreset)).performClick()
        assertSame(EqualizerPresets.defaultPreset, processor.preset)
        assertEquals("Flat", settings.preferences.getString("preset_name", null))
        // A progress of 0.5f is the middle of a bar, 0 dB, for every band.
        assertTrue(bars.values.all { it.progress == 0.5f })
        process(processor).let { (input, output) -> assertEquals(input, output) }
        // Choosing a preset leaves custom_preset_bands as it was.
        assertEquals(moved, storedBands())

        // Moving a bar again goes back to Custom: the bar at the middle is 0 dB, the others show the custom gains.
        drag(bars[64]!!, 0.5f)
        assertSame(EqualizerPresets.customPreset, processor.preset)
        // The 64 Hz bar dragged to the middle is 0 dB, and gains() drops it, so only 2000 Hz
        // remains.
        assertEquals(mapOf(2000 to -12.0), gains(processor.preset.bands))
        assertEquals(mapOf(2000 to -12.0), storedBands())
        // A progress of 1f is the bottom, -12 dB.
        assertEquals(1f, bars[2000]!!.progress)
        // The checked preset radio button must read Custom again.
        assertEquals("Custom", presets.requireViewById<CompoundButton>(presets.checkedRadioButtonId).text)
    }

    @Test
    fun aDragPastTheBarsEndsStopsAtMaxGainAndACancelKeepsTheLastGain() {
        val bars = bars(openDsp())
        // Dragging above the top, to -0.5, stops at the +12 dB maximum.
        drag(bars[125]!!, -0.5f)
        // Moves to 0.8 and then past the bottom at 1.7, then cancels: the clamped -12 dB is kept
        // rather than undone.
        drag(bars[500]!!, 0.8f, 1.7f, end = MotionEvent.ACTION_CANCEL)
        assertEquals(mapOf(125 to 12.0, 500 to -12.0), storedBands())
        assertEquals(mapOf(125 to 12.0, 500 to -12.0), gains(component.equalizerAudioProcessorProvider.get().preset.bands))
    }
}
