/*
 * Picks the gain ReplayGainAudioProcessor applies: the track's, the album's, or none (Off).
 */
package replaygain

enum class ReplayGainMode {
    Track, Album, Off
}
