/*
 * Routes a settings preference click by a fixed action code: 0 opens the ICP record query page in
 * WebDetailsActivity with a fixed title, and any other value navigates to the app info preference
 * screen.
 */
package app.settings.listeners

import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.WebDetailsActivity
import com.simplecityapps.shuttle.ui.screens.settings.screens.SettingsFragment

class IcpRecordClickListener(fragment: SettingsFragment, action: Int) : Preference.OnPreferenceClickListener {

    private val fragment: SettingsFragment
    private val action: Int

    init {
        this.fragment = fragment
        this.action = action
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(action) {
            0 -> {
                val context = fragment.requireContext()
                WebDetailsActivity.start(context, "https://beian.miit.gov.cn/#/home", "ICP备案查询")
            }
            else -> {
                fragment.findNavController().navigate(R.id.appInfoPreferenceFragment)
            }
        }
        // Returning true marks the click as handled, whichever branch ran.
        return true
    }
}
