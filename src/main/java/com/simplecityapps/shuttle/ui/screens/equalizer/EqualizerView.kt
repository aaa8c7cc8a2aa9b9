package com.simplecityapps.shuttle.ui.screens.equalizer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.simplecityapps.playback.dsp.equalizer.EqualizerBand
import com.simplecityapps.shuttle.ui.common.view.VerticalSeekbar
import equalizerbands.EqualizerBandInfo

// Holds one vertical seek bar per band; each bar spans -maxGain..+maxGain.
class EqualizerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnEqualizerBandListener {
        fun onBandChanged(band: EqualizerBand)
    }

    @JvmField
    var maxGain = 12.0

    var listener: OnEqualizerBandListener? = null

    /** The bars by their band's centre frequency. */
    private val seekbars = LinkedHashMap<Int, VerticalSeekbar>()

    /** One column per band: its bar, reporting through an EqualizerSeekbarListener, over its frequency. */
    fun setBandInfos(bands: List<EqualizerBandInfo>) {
        removeAllViews()
        seekbars.clear()
        for (band in bands) {
            val column = LinearLayout(context).apply { orientation = VERTICAL }
            val seekbar = VerticalSeekbar(context)
            seekbar.listener = EqualizerSeekbarListener(this, band)
            column.addView(seekbar, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            column.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = if (band.centerFrequency < 1000) "${band.centerFrequency}" else "${band.centerFrequency / 1000}k"
            })
            addView(column, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            seekbars[band.centerFrequency] = seekbar
        }
    }

    /** Moves the bars to the gains; placing them is no change of the user's, so it is not reported. */
    fun setBands(bands: List<EqualizerBand>) {
        val listener = listener
        this.listener = null
        for (band in bands) seekbars[band.frequency]?.progress = ((maxGain - band.gain) / (2 * maxGain)).toFloat()
        this.listener = listener
    }
}
