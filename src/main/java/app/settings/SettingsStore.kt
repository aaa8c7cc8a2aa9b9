package app.settings

import android.content.SharedPreferences
import com.simplecityapps.playback.dsp.equalizer.EqualizerBand
import com.simplecityapps.shuttle.model.MediaProviderType
import equalizer.EqualizerPresets
import replaygain.ReplayGainMode
import uc.y_2
import uc.b0_2

class SettingsStore(val preferences: SharedPreferences, val moshi: y_2) {

    /**
     * Stored as comma-separated ordinals, so reordering the enum changes the meaning of saved
     * values. A non-numeric piece throws NumberFormatException.
     */
    fun getMediaProviders(): ArrayList<MediaProviderType> {
        val mediaProviderString = preferences.getString("media_providers", "")!!
        return ArrayList(mediaProviderString.split(",").filter { it.isNotEmpty() }.map { MediaProviderType.init(it.toInt()) })
    }

    fun setMediaProviders(mediaProviders: ArrayList<MediaProviderType>) {
        val idString = mediaProviders.map { it.ordinal }.joinToString(separator = ",")
        preferences.edit().putString("media_providers", idString).apply()
    }

    /**
     * -1 means unset, so saving -1 reads back as null.
     */
    fun getPlaybackPosition(): Int? {
        return preferences.getInt("playback_position", -1).takeIf { it != -1 }
    }

    fun setPlaybackPosition(position: Int?) {
        preferences.edit().putInt("playback_position", position ?: -1).apply()
    }

    fun getPreset(): EqualizerPresets.Preset {
        val name = preferences.getString("preset_name", EqualizerPresets.defaultPreset.name)!!
        return EqualizerPresets.presets.firstOrNull { it.name == name } ?: EqualizerPresets.defaultPreset
    }

    fun setPreset(value: EqualizerPresets.Preset) {
        preferences.edit().putString("preset_name", value.name).apply()
    }

    /**
     * Default 2 and any unknown value map to Off.
     */
    fun getReplayGainMode(): ReplayGainMode = when (preferences.getInt("replaygain_mode", 2)) {
        0 -> ReplayGainMode.Track
        1 -> ReplayGainMode.Album
        else -> ReplayGainMode.Off
    }

    /**
     * Lazy so it reads equalizerBandsAdapter after construction; a plain initializer here would
     * run before that later property is set.
     */
    val lazyEqualizerBandsAdapter by lazy { moshi.b(equalizerBandsAdapter, wc.b.a, null) }

    val equalizerBandsAdapter = b0_2.d(List::class.java, EqualizerBand::class.java)
}
