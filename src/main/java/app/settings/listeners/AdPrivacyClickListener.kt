/*
 * Routes a settings preference click by a fixed action code: 0 starts the ad privacy strategy
 * activity, and any other value navigates to the playlist preference screen.
 */
package app.settings.listeners

import android.content.Intent
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.demo.kuky.thirdadpart.viewhelper.AdAgreePrivacyStrategySettingsActivity
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.screens.settings.screens.SettingsFragment

class AdPrivacyClickListener(fragment: SettingsFragment, action: Int) : Preference.OnPreferenceClickListener {

    private val fragment: SettingsFragment
    private val action: Int

    init {
        this.fragment = fragment
        this.action = action
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(action) {
            0 -> {
                // requireContext throws if the fragment is not attached, so a click must arrive
                // while the fragment is attached.
                fragment.requireContext().apply {
                    startActivity(Intent(fragment.requireContext(), AdAgreePrivacyStrategySettingsActivity::class.java))
                }

            }
            else -> {
                fragment.findNavController().navigate(R.id.playlistPreferenceFragment)
            }
        }
        // Returning true marks the click as handled.
        return true
    }
}
