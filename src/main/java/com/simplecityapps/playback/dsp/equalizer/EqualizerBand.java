package com.simplecityapps.playback.dsp.equalizer;

/**
 * One equalizer band: centre frequency in Hz and gain in dB. Java, so Moshi can read it by reflection.
 */
public class EqualizerBand {
    public int frequency;
    public double gain;

    public EqualizerBand(int frequency, double gain) {
        this.frequency = frequency;
        this.gain = gain;
    }
}
