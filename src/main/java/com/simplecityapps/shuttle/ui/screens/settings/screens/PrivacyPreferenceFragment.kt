/*
 * Inflates the privacy preferences from XML as this screen's whole content, with no listeners or
 * state.
 */
package com.simplecityapps.shuttle.ui.screens.settings.screens

import android.os.Bundle
import com.mera.musicplayer.guonei3.R

class PrivacyPreferenceFragment : Hilt_PrivacyPreferenceFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_privacy, rootKey)
    }
}
