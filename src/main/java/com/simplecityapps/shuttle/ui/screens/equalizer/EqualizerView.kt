package com.simplecityapps.shuttle.ui.screens.equalizer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.simplecityapps.playback.dsp.equalizer.EqualizerBand

// Holds one vertical seek bar per band; each bar spans -maxGain..+maxGain.
class EqualizerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnEqualizerBandListener {
        fun onBandChanged(band: EqualizerBand)
    }

    @JvmField
    var maxGain = 12.0

    var listener: OnEqualizerBandListener? = null
}
