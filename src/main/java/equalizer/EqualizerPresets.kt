package equalizer

import com.simplecityapps.playback.dsp.equalizer.EqualizerBand

/** The equalizer presets; the custom preset's band gains are set by the user. */
object EqualizerPresets {
    class Preset(val name: String, val bands: List<EqualizerBand>)

    private fun preset(name: String) =
        Preset(name, listOf(32, 64, 125, 250, 500, 1000, 2000, 4000, 8000, 16000).map { EqualizerBand(it, 0.0) })

    val defaultPreset = preset("Flat")

    val customPreset = preset("Custom")

    val presets = listOf(defaultPreset, customPreset)
}
