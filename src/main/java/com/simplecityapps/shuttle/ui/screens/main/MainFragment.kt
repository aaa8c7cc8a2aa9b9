/*
 * Wires each button on the start screen to a navigation destination, then passes the changelog
 * decision to ChangelogDialogFragment. Every button lookup uses requireViewById, so a layout
 * missing any of the five ids throws IllegalArgumentException when the view is created.
 */
package com.simplecityapps.shuttle.ui.screens.main

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.screens.changelog.ChangelogDialogFragment
import main.MainViewModel
import prefs.GeneralPreferenceManager

// Start screen of the navigation graph; its buttons open the settings, the playback screen, the library, search and the queue.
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
        // Each loop pass gets its own destination value, so every listener navigates to its paired
        // screen; for example, search_button goes to searchFragment.
        for ((button, destination) in listOf(
            R.id.library_button to R.id.libraryFragment,
            R.id.search_button to R.id.searchFragment,
            R.id.queue_button to R.id.queueFragment
        )) {
            ViewCompat.requireViewById<View>(view, button).setOnClickListener { findNavController().navigate(destination) }
        }
        // Runs on every view creation, including when the view is rebuilt after the user navigates
        // back here; whether a dialog appears is left to showOnLaunch.
        ChangelogDialogFragment.showOnLaunch(requireContext(), preferenceManager, requireActivity().supportFragmentManager)
    }
}
