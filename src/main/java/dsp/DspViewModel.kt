package dsp

import androidx.lifecycle.ViewModel
import app.settings.SettingsStore
import localplayback.EqualizerAudioProcessor
import replaygain.ReplayGainAudioProcessor

class DspViewModel(
    val settingsStore: SettingsStore,
    val equalizerAudioProcessor: EqualizerAudioProcessor,
    val replayGainAudioProcessor: ReplayGainAudioProcessor
) : ViewModel()
