/*
 * Inflates the debug preferences from XML as this screen's content.
 */
package com.simplecityapps.shuttle.ui.screens.settings.screens

import android.os.Bundle
import com.mera.musicplayer.guonei3.R
import prefs.GeneralPreferenceManager

class DebugPreferenceFragment : Hilt_DebugPreferenceFragment() {
    /**
     * A nullable JVM field rather than a property, so no getter is generated that would clash with
     * the base class's getPreferenceManager().
     */
    @JvmField
    var preferenceManager: GeneralPreferenceManager? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_debug, rootKey)
    }
}
