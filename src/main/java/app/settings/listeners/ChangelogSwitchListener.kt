/*
 * Keeps the show-changelog-on-launch switch on the app info screen in step with its stored shared
 * preference value whenever that key changes.
 */
package app.settings.listeners

import android.content.SharedPreferences
import androidx.preference.SwitchPreference
import com.simplecityapps.shuttle.ui.screens.settings.screens.AppInfoPreferenceFragment

class ChangelogSwitchListener(fragment: AppInfoPreferenceFragment) : SharedPreferences.OnSharedPreferenceChangeListener {

    private val fragment: AppInfoPreferenceFragment

    init {
        this.fragment = fragment
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // Changes to any other key, and a null key, match no branch and are ignored.
        when (key) {
            "changelog_show_on_launch" -> {
                fragment.preferenceScreen.findPreference<SwitchPreference>("changelog_show_on_launch")?.apply {
                    // Falls back to true when the key is absent.
                    isChecked = preferences.getBoolean("changelog_show_on_launch", true)
                }
            }
        }
    }
}
