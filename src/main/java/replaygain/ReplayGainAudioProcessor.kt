package replaygain

class ReplayGainAudioProcessor {
    lateinit var mode: ReplayGainMode
    var preamp: Double = 0.0
}
