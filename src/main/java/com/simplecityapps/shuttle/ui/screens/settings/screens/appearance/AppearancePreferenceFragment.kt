/*
 * A plain Fragment rather than a preference screen. It injects itself in onAttach, then binds a
 * back toolbar and the extra-dark switch. The switch starts from the stored themeExtraDark value
 * and hands changes to ExtraDarkToggleListener. updateTheme recreates the host activity.
 */
package com.simplecityapps.shuttle.ui.screens.settings.screens.appearance

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.di.FragmentComponent
import app.listeners2.ExtraDarkToggleListener
import app.ui.clicks.ActionClickDispatcher
import com.mera.musicplayer.guonei3.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import prefs.GeneralPreferenceManager
import store.SettingPreferenceStore

// Display settings: the extra-dark theme switch.
class AppearancePreferenceFragment : Fragment(R.layout.fragment_appearance) {
    lateinit var preferenceManager: GeneralPreferenceManager
    lateinit var preferenceStore: SettingPreferenceStore

    /**
     * Injection happens here, before onViewCreated reads preferenceManager. A lateinit field read
     * before injection would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentComponent).injectAppearancePreferenceFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar).setNavigationOnClickListener(ActionClickDispatcher(12, this))
        val extraDark = ViewCompat.requireViewById<CompoundButton>(view, R.id.extraDarkSwitch)
        // The checked state is set before the listener is attached, so seeding the initial value
        // triggers no change callback.
        extraDark.isChecked = preferenceManager.themeExtraDark
        extraDark.setOnCheckedChangeListener(ExtraDarkToggleListener(this, 1))
    }

    // Recreating the activity applies the theme the stored value now selects.
    fun updateTheme() {
        requireActivity().recreate()
    }
}
