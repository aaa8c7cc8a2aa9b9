/*
 * Converts vertical seekbar progress for one equalizer band into a gain, and forwards it to the
 * listener registered on the owning EqualizerView. Both callbacks compute the gain the same way
 * from the view's maxGain and send a new EqualizerBand carrying this band's center frequency.
 * Nothing is sent while the view has no listener.
 */
package com.simplecityapps.shuttle.ui.screens.equalizer;

import com.simplecityapps.playback.dsp.equalizer.EqualizerBand;
import com.simplecityapps.shuttle.ui.common.view.VerticalSeekbar;

import equalizerbands.EqualizerBandInfo;

public final class EqualizerSeekbarListener implements VerticalSeekbar.VerticalSeekbarListener {
    public final EqualizerView equalizerView;

    public final EqualizerBandInfo band;

    public EqualizerSeekbarListener(EqualizerView equalizerView, EqualizerBandInfo band) {
        this.equalizerView = equalizerView;
        this.band = band;
    }

    @Override
    public final void onProgressChanged(float progress) {
        EqualizerView view = equalizerView;
        // Progress 0..1 maps linearly to a gain from +maxGain down to -maxGain
        double gain = view.maxGain - view.maxGain * 2.0 * progress;

        // The listener is read on every callback, so one set or cleared later still takes effect.
        EqualizerView.OnEqualizerBandListener listener = view.getListener();
        if (listener != null) {
            listener.onBandChanged(new EqualizerBand(band.centerFrequency, gain));
        }
    }

    @Override
    public final void onStopTrackingTouch(float progress) {
        EqualizerView view = equalizerView;
        // Same mapping as onProgressChanged: with maxGain 12 and progress 0.25, gain is 12 -
        // 12*2*0.25 = 6, and progress 0.5 gives 0.
        double gain = view.maxGain - view.maxGain * 2.0 * progress;

        EqualizerView.OnEqualizerBandListener listener = view.getListener();
        if (listener != null) {
            listener.onBandChanged(new EqualizerBand(band.centerFrequency, gain));
        }
    }
}
