package com.simplecityapps.shuttle.ui.screens.main

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import com.mera.musicplayer.guonei3.R
import main.MainViewModel
import prefs.GeneralPreferenceManager

// Start screen of the navigation graph; its buttons open the settings and the playback screen.
class MainFragment : Hilt_MainFragment(R.layout.fragment_main) {
    lateinit var viewModel: MainViewModel
    lateinit var preferenceManager: GeneralPreferenceManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<View>(view, R.id.settings_button).setOnClickListener {
            findNavController().navigate(R.id.settingsFragment)
        }
        ViewCompat.requireViewById<View>(view, R.id.playback_button).setOnClickListener {
            findNavController().navigate(R.id.playbackFragment)
        }
    }
}
