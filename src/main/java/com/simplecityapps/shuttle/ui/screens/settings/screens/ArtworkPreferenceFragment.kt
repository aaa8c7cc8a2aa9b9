/*
 * Loads the artwork preferences and puts a back toolbar at the top of the fragment's root view.
 */
package com.simplecityapps.shuttle.ui.screens.settings.screens

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.ui.clicks.ActionClickDispatcher
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R

// Artwork settings, with a back control above the list.
class ArtworkPreferenceFragment : Hilt_ArtworkPreferenceFragment() {
    lateinit var imageLoader: ArtworkImageLoader

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_artwork, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is inflated against the root for layout params but added by hand at index 0,
        // so it sits above the list. The root view must be a ViewGroup for the cast to succeed.
        val toolbar = layoutInflater.inflate(R.layout.toolbar_back, view as ViewGroup, false) as Toolbar
        view.addView(toolbar, 0)
        toolbar.setNavigationOnClickListener(ActionClickDispatcher(11, this))
    }
}
