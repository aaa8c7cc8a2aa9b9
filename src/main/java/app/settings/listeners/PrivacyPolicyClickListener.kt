/*
 * Routes a settings preference click by a fixed action code: 0 navigates to the debug preference
 * screen, and any other value opens the privacy policy page in WebDetailsActivity, so here the web
 * page sits on the non-zero branch.
 */
package app.settings.listeners

import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.WebDetailsActivity
import com.simplecityapps.shuttle.ui.screens.settings.screens.SettingsFragment

class PrivacyPolicyClickListener(fragment: SettingsFragment, action: Int) : Preference.OnPreferenceClickListener {

    private val fragment: SettingsFragment
    private val action: Int

    init {
        this.fragment = fragment
        this.action = action
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(action) {
            0 -> {
                fragment.findNavController().navigate(R.id.debugPreferenceFragment)
            }
            else -> {
                // requireContext throws if the fragment is detached.
                val context = fragment.requireContext()
                WebDetailsActivity.start(context, "http://content.example/privacy-policy.html", "隐私政策")
            }
        }
        return true
    }
}
