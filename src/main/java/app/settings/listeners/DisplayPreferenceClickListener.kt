/*
 * Routes a settings preference click by a fixed action code: 0 navigates to the display preference
 * screen, and any other value starts CancelPrivacyActivity from the fragment.
 */
package app.settings.listeners

import android.content.Intent
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.CancelPrivacyActivity
import com.simplecityapps.shuttle.ui.screens.settings.screens.SettingsFragment

class DisplayPreferenceClickListener(fragment: SettingsFragment, action: Int) : Preference.OnPreferenceClickListener {

    private val fragment: SettingsFragment
    private val action: Int

    init {
        this.fragment = fragment
        this.action = action
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(action) {
            0 -> {
                fragment.findNavController().navigate(R.id.displayPreferenceFragment)
            }
            else -> {
                // Starting the activity through the fragment needs it to be attached;
                // requireContext throws if it is detached.
                fragment.startActivity(Intent(fragment.requireContext(), CancelPrivacyActivity::class.java))
            }
        }
        // Returning true tells the preference that the click was handled.
        return true
    }
}
