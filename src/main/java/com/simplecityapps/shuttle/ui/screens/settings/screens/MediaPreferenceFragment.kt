/*
 * Loads the media preferences and sends clicks on the media-provider entry to a ForwardingListener
 * bound to this fragment.
 */
package com.simplecityapps.shuttle.ui.screens.settings.screens

import android.os.Bundle
import androidx.preference.Preference
import app.listeners.ForwardingListener
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R
import media.MediaImporter
import prefs.GeneralPreferenceManager
import song.SongRepository

// Media settings; its media-provider entry reopens onboarding.
class MediaPreferenceFragment : Hilt_MediaPreferenceFragment() {
    @JvmField var songRepository: SongRepository? = null
    @JvmField var artworkImageLoader: ArtworkImageLoader? = null
    // A field: a property would clash with PreferenceFragmentCompat.getPreferenceManager().
    @JvmField var preferenceManager: GeneralPreferenceManager? = null
    @JvmField var mediaImporter: MediaImporter? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_media, rootKey)
        // The !! throws during onCreatePreferences if preferences_media has no pref_media_provider
        // entry.
        findPreference<Preference>("pref_media_provider")!!.onPreferenceClickListener = ForwardingListener(this)
    }
}
