package dsp

import androidx.lifecycle.ViewModel
import app.settings.SettingsStore
import com.simplecityapps.playback.dsp.equalizer.EqualizerBand
import equalizer.EqualizerPresets
import localplayback.EqualizerAudioProcessor
import replaygain.ReplayGainAudioProcessor
import replaygain.ReplayGainMode

// Applies each change of the DSP screen to the running processors at once and stores it for the next start.
class DspViewModel(
    val settingsStore: SettingsStore,
    val equalizerAudioProcessor: EqualizerAudioProcessor,
    val replayGainAudioProcessor: ReplayGainAudioProcessor
) : ViewModel() {

    fun setEqualizerEnabled(enabled: Boolean) {
        equalizerAudioProcessor.enabled = enabled
        settingsStore.setEqualizerEnabled(enabled)
    }

    fun setPreset(preset: EqualizerPresets.Preset) {
        equalizerAudioProcessor.preset = preset
        equalizerAudioProcessor.applyPreset()
        settingsStore.preset = preset
    }

    /** A band moved by hand makes the preset Custom, with that band's gain. */
    fun setBand(band: EqualizerBand) {
        val custom = EqualizerPresets.customPreset
        custom.bands.filter { it.frequency == band.frequency }.forEach { it.gain = band.gain }
        settingsStore.setCustomPresetBands(custom.bands)
        setPreset(custom)
    }

    fun setReplayGainMode(mode: ReplayGainMode) {
        replayGainAudioProcessor.mode = mode
        settingsStore.replayGainMode = mode
    }

    fun setPreamp(preamp: Double) {
        replayGainAudioProcessor.preamp = preamp
        settingsStore.preferences.edit().putFloat("preamp_gain", preamp.toFloat()).apply()
    }
}
