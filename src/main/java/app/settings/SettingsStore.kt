/*
 * Reads and writes settings in SharedPreferences: media providers, saved playback position,
 * equalizer preset, enabled flag and custom bands, and the ReplayGain mode. Each setter writes
 * with apply(), which commits asynchronously. Missing or unrecognised stored values fall back to
 * defaults, null or an empty list. Custom bands go through a Moshi JSON adapter for
 * List<EqualizerBand> that is built on first use.
 */
package app.settings

import android.content.SharedPreferences
import com.simplecityapps.playback.dsp.equalizer.EqualizerBand
import com.simplecityapps.shuttle.model.MediaProviderType
import equalizer.EqualizerPresets
import replaygain.ReplayGainMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SettingsStore(val preferences: SharedPreferences, val moshi: Moshi) {

    /**
     * Providers are stored as comma-separated ints, so "0,2" gives two providers. A missing key
     * reads as "", which splits into one empty piece that the filter removes, giving an empty
     * list.
     */
    fun getMediaProviders(): ArrayList<MediaProviderType> {
        val mediaProviderString = preferences.getString("media_providers", "")!!
        // A non-numeric piece makes toInt() throw NumberFormatException.
        return ArrayList(mediaProviderString.split(",").filter { it.isNotEmpty() }.map { MediaProviderType.init(it.toInt()) })
    }

    fun setMediaProviders(mediaProviders: ArrayList<MediaProviderType>) {
        // Each provider's ordinal is written, and an empty list stores "", which reads back as an
        // empty list.
        val idString = mediaProviders.map { it.ordinal }.joinToString(separator = ",")
        preferences.edit().putString("media_providers", idString).apply()
    }

    fun getPlaybackPosition(): Int? {
        // -1 marks that no position is saved, so a stored -1 reads back as null.
        return preferences.getInt("playback_position", -1).takeIf { it != -1 }
    }

    fun setPlaybackPosition(position: Int?) {
        // Null is stored as the -1 sentinel.
        preferences.edit().putInt("playback_position", position ?: -1).apply()
    }

    var preset: EqualizerPresets.Preset
        get() {
        val name = preferences.getString("preset_name", EqualizerPresets.defaultPreset.name)!!
        // A stored name that matches no entry in presets falls back to defaultPreset.
        return EqualizerPresets.presets.firstOrNull { it.name == name } ?: EqualizerPresets.defaultPreset
    }

        set(value) {
        preferences.edit().putString("preset_name", value.name).apply()
    }

    /**
     * A missing key defaults to 2, which reads as Off, as does any value other than 0 or 1.
     */
    var replayGainMode: ReplayGainMode get() = when (preferences.getInt("replaygain_mode", 2)) {
        0 -> ReplayGainMode.Track
        1 -> ReplayGainMode.Album
        else -> ReplayGainMode.Off
    }
        set(value) {
            // The setter stores the enum ordinal, and the getter maps it back by the numbers
            // above.
            preferences.edit().putInt("replaygain_mode", value.ordinal).apply()
        }

    /**
     * Lazy so it reads equalizerBandsType after construction; a plain initializer here would
     * run before that later property is set.
     */
    val lazyEqualizerBandsAdapter: Lazy<JsonAdapter<List<EqualizerBand>>> = lazy { moshi.adapter<List<EqualizerBand>>(equalizerBandsType) }

    /**
     * Moshi needs this parameterized type because List::class alone loses the element type to
     * erasure.
     */
    val equalizerBandsType = Types.newParameterizedType(List::class.java, EqualizerBand::class.java)

    fun setEqualizerEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("equalizer_enabled", enabled).apply()
    }

    fun setCustomPresetBands(bands: List<EqualizerBand>) {
        // Serializes the bands to JSON, building the adapter on the first call.
        preferences.edit().putString("custom_preset_bands", lazyEqualizerBandsAdapter.value.toJson(bands)).apply()
    }
}
