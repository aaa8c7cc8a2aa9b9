/*
 * Loads the widget preferences from XML and carries a lateinit WidgetPresenter, which must be set
 * before anything reads it.
 */
package com.simplecityapps.shuttle.ui.screens.settings.screens

import android.os.Bundle
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.widgets.WidgetPresenter

class WidgetPreferenceFragment : Hilt_WidgetPreferenceFragment() {
    lateinit var presenter: WidgetPresenter

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_widget, rootKey)
    }
}
