/*
 * Checks that an EqualizerAudioProcessor built by the component takes its enabled flag, preset and
 * custom band gains from the stored playback settings. The custom bands are written as JSON
 * through the settings' own adapter before the processor is made.
 */
package app.di

import androidx.test.core.app.ApplicationProvider
import com.simplecityapps.playback.dsp.equalizer.EqualizerBand
import equalizer.EqualizerPresets
import localplayback.EqualizerAudioProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EqualizerBindingTest {
    @Test
    fun appliesTheStoredPresetAndCustomBandGains() {
        val component = ApplicationProvider.getApplicationContext<HiltBaseApplication>().generatedComponent() as AppComponent
        val settings = component.playbackPreferenceManagerProvider.get()
        settings.preset = EqualizerPresets.customPreset
        val bands = listOf(EqualizerBand(64, 4.5), EqualizerBand(99, 1.0))
        // Stored with the settings' own JSON adapter, so the format is the one the app reads back.
        settings.preferences.edit().putBoolean("equalizer_enabled", true)
            .putString("custom_preset_bands", settings.lazyEqualizerBandsAdapter.value.toJson(bands)).commit()

        // A fresh binding 30, built from the settings as the app builds it.
        val processor = AppComponent.ProviderFactory<EqualizerAudioProcessor>(component, 30).get()

        assertTrue(processor.enabled)
        // The processor holds the shared customPreset object itself, which the next lines inspect.
        assertSame(EqualizerPresets.customPreset, processor.preset)
        // The stored gain for the 64 band replaced the preset's own gain.
        assertEquals(4.5, EqualizerPresets.customPreset.bands.single { it.frequency == 64 }.gain, 0.0)
        // The band at 99 is not in the custom preset and is not added, so only bands the preset
        // already has take stored gains.
        assertTrue(EqualizerPresets.customPreset.bands.none { it.frequency == 99 })
    }
}
