/*
 * Tests that SettingsStore reads and writes its values through one SharedPreferences file, built
 * with a Moshi instance. Several tests write raw keys straight into the preferences and read them
 * back through the store, so these tests fix the store's key names and value encodings.
 */
package app.settings

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.simplecityapps.shuttle.model.MediaProviderType
import com.squareup.moshi.Moshi
import equalizer.EqualizerPresets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import replaygain.ReplayGainMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsStoreTest {
    private val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
    /**
     * Built over the same preferences object the tests edit directly, so raw writes are visible
     * through the store on the next read.
     */
    private val store = SettingsStore(preferences, Moshi.Builder().build())

    @Test
    fun mediaProvidersRoundTripInOrder() {
        assertEquals(emptyList<MediaProviderType>(), store.getMediaProviders())
        store.setMediaProviders(arrayListOf(MediaProviderType.Plex, MediaProviderType.Local))
        // Order is kept: Plex stays ahead of Local.
        assertEquals(listOf(MediaProviderType.Plex, MediaProviderType.Local), store.getMediaProviders())
    }

    @Test
    fun playbackPositionReadsMinusOneAsNone() {
        assertNull(store.getPlaybackPosition())
        store.setPlaybackPosition(42)
        assertEquals(42, store.getPlaybackPosition())
        // Setting null clears the position, so reads go back to null rather than keeping the last
        // value.
        store.setPlaybackPosition(null)
        assertNull(store.getPlaybackPosition())
    }

    @Test
    fun presetFallsBackToTheDefaultForAnUnknownName() {
        assertSame(EqualizerPresets.defaultPreset, store.preset)
        store.preset = EqualizerPresets.customPreset
        assertSame(EqualizerPresets.customPreset, store.preset)
        // A name that matches no preset, written under the store's key, falls back to the default
        // instead of failing.
        preferences.edit().putString("preset_name", "Removed").commit()
        assertSame(EqualizerPresets.defaultPreset, store.preset)
    }

    @Test
    fun replayGainModeMapsTwoAndUnknownValuesToOff() {
        assertEquals(ReplayGainMode.Off, store.replayGainMode)
        // Each raw int is committed and then read back: 0 and 1 map to Track and Album, while 2
        // and 7 both read as Off, like the unset default.
        val modes = listOf(0, 1, 2, 7).map {
            preferences.edit().putInt("replaygain_mode", it).commit()
            store.replayGainMode
        }
        assertEquals(listOf(ReplayGainMode.Track, ReplayGainMode.Album, ReplayGainMode.Off, ReplayGainMode.Off), modes)
    }
}
