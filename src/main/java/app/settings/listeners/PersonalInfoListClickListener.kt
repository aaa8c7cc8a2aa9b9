/*
 * Routes a settings preference click by a fixed action code: 0 opens the personal information list
 * page in WebDetailsActivity with a fixed title, and any other value navigates to the media
 * preference screen.
 */
package app.settings.listeners

import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.WebDetailsActivity
import com.simplecityapps.shuttle.ui.screens.settings.screens.SettingsFragment

class PersonalInfoListClickListener(fragment: SettingsFragment, action: Int) : Preference.OnPreferenceClickListener {

    private val fragment: SettingsFragment
    private val action: Int

    init {
        this.fragment = fragment
        this.action = action
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(action) {
            0 -> {
                // requireContext throws if the fragment is detached when the click arrives.
                val context = fragment.requireContext()
                WebDetailsActivity.start(context, "http://content.example/personal-information.html", "个人信息清单")
            }
            else -> {
                fragment.findNavController().navigate(R.id.mediaPreferenceFragment)
            }
        }
        return true
    }
}
