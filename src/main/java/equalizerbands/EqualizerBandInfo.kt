package equalizerbands

// One band an equalizer offers, by its centre frequency in Hz.
class EqualizerBandInfo(@JvmField val centerFrequency: Int)
