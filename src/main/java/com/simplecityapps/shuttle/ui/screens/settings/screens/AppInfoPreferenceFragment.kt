/*
 * Loads the app-info preferences and listens for shared-preference changes only between onResume
 * and onPause.
 */
package com.simplecityapps.shuttle.ui.screens.settings.screens

import android.os.Bundle
import app.settings.listeners.ChangelogSwitchListener
import com.mera.musicplayer.guonei3.R

// App information; its changelog switch follows the stored value while the screen is shown.
class AppInfoPreferenceFragment : Hilt_AppInfoPreferenceFragment() {
    /**
     * Built once per fragment, so registering and unregistering pass the same instance.
     */
    private val changelogListener = ChangelogSwitchListener(this)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_app_info, rootKey)
    }

    override fun onResume() {
        super.onResume()
        // The null-safe call skips registration when there are no shared preferences. Changes made
        // while the screen is paused are not heard.
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(changelogListener)
    }

    override fun onPause() {
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(changelogListener)
        super.onPause()
    }
}
