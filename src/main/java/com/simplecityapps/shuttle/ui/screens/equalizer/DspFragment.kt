/*
 * Each control starts from the current processor state and then forwards user changes to
 * DspViewModel. The preset and replay gain choices are radio groups built at runtime by choices,
 * whose returned ids map back to list indices.
 */
package com.simplecityapps.shuttle.ui.screens.equalizer

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.playback.dsp.equalizer.EqualizerBand
import dsp.DspViewModel
import equalizer.EqualizerPresets
import equalizerbands.EqualizerBandInfo
import replaygain.ReplayGainMode
import kotlin.math.roundToInt

// The equalizer (on/off, preset, one bar per band) and the replay gain (mode, preamp).
class DspFragment : Hilt_DspFragment(R.layout.fragment_dsp), EqualizerView.OnEqualizerBandListener {
    lateinit var viewModel: DspViewModel
    private lateinit var equalizerView: EqualizerView
    private lateinit var presetGroup: RadioGroup
    private lateinit var presetIds: List<Int>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val equalizer = viewModel.equalizerAudioProcessor
        val switch = ViewCompat.requireViewById<CompoundButton>(view, R.id.equalizerSwitch)
        // The switch is set before its listener is attached, so restoring its state does not call
        // setEqualizerEnabled.
        switch.isChecked = equalizer.enabled
        switch.setOnCheckedChangeListener { _, checked -> viewModel.setEqualizerEnabled(checked) }

        equalizerView = ViewCompat.requireViewById(view, R.id.equalizerView)
        // Bar columns follow the custom preset's frequencies, and setBands moves only the bars
        // whose frequency matches, skipping other bands.
        equalizerView.setBandInfos(EqualizerPresets.customPreset.bands.map { EqualizerBandInfo(it.frequency) })
        // EqualizerView.setBands detaches its listener while placing bars, so this never reaches
        // onBandChanged.
        equalizerView.setBands(equalizer.preset.bands)
        equalizerView.listener = this

        val presets = EqualizerPresets.presets
        presetGroup = ViewCompat.requireViewById(view, R.id.presetGroup)
        // The current preset must be one of presets, because its index picks the checked button.
        presetIds = presetGroup.choices(presets.map { it.name }, presets.indexOf(equalizer.preset)) {
            // Placing the bars reports nothing, so picking a preset does not flip the group to
            // Custom.
            viewModel.setPreset(presets[it])
            equalizerView.setBands(presets[it].bands)
        }

        val replayGain = viewModel.replayGainAudioProcessor
        val modes = resources.getStringArray(R.array.replaygain_modes).toList()
        // The string array must list modes in ReplayGainMode order, because the index of the
        // checked button doubles as the ordinal.
        ViewCompat.requireViewById<RadioGroup>(view, R.id.replayGainGroup).choices(modes, replayGain.mode.ordinal) {
            viewModel.setReplayGainMode(ReplayGainMode.values()[it])
        }

        // The preamp bar spans -15..+15 dB in steps of 1 dB.
        val preampText = ViewCompat.requireViewById<TextView>(view, R.id.preampText)
        preampText.text = getString(R.string.preamp, replayGain.preamp)
        val preamp = ViewCompat.requireViewById<SeekBar>(view, R.id.preampSeekbar)
        // The preamp in dB maps to progress by adding 15, so a preamp of -3.4 rounds to -3 and
        // gives progress 12.
        preamp.progress = replayGain.preamp.roundToInt() + 15
        // The listener is attached after progress is set, so the starting position is not written
        // back to the view model.
        preamp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 gives -15.0 dB and progress 30 gives +15.0 dB, and the label shows
                // the same value.
                viewModel.setPreamp(progress - 15.0)
                preampText.text = getString(R.string.preamp, progress - 15.0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    // A moved bar makes the preset Custom; checking it shows the custom preset's gains on every bar.
    override fun onBandChanged(band: EqualizerBand) {
        viewModel.setBand(band)
        // RadioGroup.check does nothing when Custom is already checked, so further drags keep
        // their bars instead of reapplying the stored custom preset.
        presetGroup.check(presetIds[EqualizerPresets.presets.indexOf(EqualizerPresets.customPreset)])
    }

    /** One radio button per name, the given one checked; a choice reports its index. */
    private fun RadioGroup.choices(names: List<String>, checked: Int, onChoice: (Int) -> Unit): List<Int> {
        // Buttons are added in name order with unique generated ids, so ids[i] belongs to
        // names[i].
        val ids = names.map { name -> View.generateViewId().also { addView(RadioButton(context).apply { id = it; text = name }) } }
        // The button is checked before the listener is set, so the starting choice is not
        // reported.
        check(ids[checked])
        setOnCheckedChangeListener { _, id -> onChoice(ids.indexOf(id)) }
        return ids
    }
}
