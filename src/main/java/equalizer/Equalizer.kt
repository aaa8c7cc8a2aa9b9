package equalizer

/** The same preset holder under the name AppComponent uses for the custom preset. */
typealias Equalizer = EqualizerPresets
