package localplayback

import android.content.Context
import media.MediaPathProvider
import replaygain.ReplayGainAudioProcessor

class LocalPlayback(
    val context: Context,
    val equalizerAudioProcessor: EqualizerAudioProcessor,
    val replayGainAudioProcessor: ReplayGainAudioProcessor,
    val mediaPathProvider: MediaPathProvider
)
