/*
 * Routes a settings preference click by a fixed action code: 0 opens the contact-us web page in
 * WebDetailsActivity with a fixed title, and any other value navigates to the artwork preference
 * screen.
 */
package app.settings.listeners

import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.WebDetailsActivity
import com.simplecityapps.shuttle.ui.screens.settings.screens.SettingsFragment

class ContactUsClickListener(fragment: SettingsFragment, action: Int) : Preference.OnPreferenceClickListener {

    private val fragment: SettingsFragment
    private val action: Int

    init {
        this.fragment = fragment
        this.action = action
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(action) {
            0 -> {
                // requireContext throws if the fragment is detached, so clicks must come while it
                // is attached.
                val context = fragment.requireContext()
                WebDetailsActivity.start(context, "http://content.example/contact-us.html", "联系我们")
            }
            else -> {
                fragment.findNavController().navigate(R.id.artworkPreferenceFragment)
            }
        }
        return true
    }
}
