/*
 * The top-level settings list. After preferences_settings is loaded, each listed key gets a click
 * listener. Every listener class in the list is constructed twice, with 0 for one key and 1 for
 * another, and each instance is bound to this fragment.
 */
package com.simplecityapps.shuttle.ui.screens.settings.screens

import android.os.Bundle
import androidx.preference.Preference
import app.settings.listeners.AdPrivacyClickListener
import app.settings.listeners.ContactUsClickListener
import app.settings.listeners.DisplayPreferenceClickListener
import app.settings.listeners.IcpRecordClickListener
import app.settings.listeners.PersonalInfoListClickListener
import app.settings.listeners.PrivacyPolicyClickListener
import app.settings.listeners.UserAgreementClickListener
import com.mera.musicplayer.guonei3.R

// The settings list: each entry opens a page, a settings screen or an activity through its listener.
class SettingsFragment : Hilt_SettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_settings, rootKey)
        listen("pref_privacy_policy", PrivacyPolicyClickListener(this, 1))
        listen("pref_debug", PrivacyPolicyClickListener(this, 0))
        listen("pref_user_agreement", UserAgreementClickListener(this, 0))
        listen("pref_widget", UserAgreementClickListener(this, 1))
        listen("pref_personal_info", PersonalInfoListClickListener(this, 0))
        listen("pref_media", PersonalInfoListClickListener(this, 1))
        listen("pref_icp", IcpRecordClickListener(this, 0))
        listen("pref_app_info", IcpRecordClickListener(this, 1))
        listen("pref_contact", ContactUsClickListener(this, 0))
        listen("pref_artwork", ContactUsClickListener(this, 1))
        listen("pref_ad_privacy", AdPrivacyClickListener(this, 0))
        listen("pref_playlist", AdPrivacyClickListener(this, 1))
        listen("pref_display", DisplayPreferenceClickListener(this, 0))
        listen("pref_cancel_privacy", DisplayPreferenceClickListener(this, 1))
    }

    /**
     * Every key passed here must exist in preferences_settings. Otherwise the !! throws while
     * preferences are being created.
     */
    private fun listen(key: String, listener: Preference.OnPreferenceClickListener) {
        findPreference<Preference>(key)!!.onPreferenceClickListener = listener
    }
}
