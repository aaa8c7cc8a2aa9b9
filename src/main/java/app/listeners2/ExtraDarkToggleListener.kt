/*
 * Reacts to a switch toggled in one of two fragments, chosen by i. On the Emby screen, switching
 * off clears the stored credentials. On the appearance screen, a changed value is written to
 * pref_theme_extra_dark and the theme is reapplied.
 */
package app.listeners2

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.simplecityapps.shuttle.ui.screens.onboarding.emby.EmbyConfigurationFragment
import com.simplecityapps.shuttle.ui.screens.settings.screens.appearance.AppearancePreferenceFragment

class ExtraDarkToggleListener(
    val fragment: Fragment,
    val i: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // 0: Emby configuration switch, otherwise the appearance switch
        when (i) {
            0 -> {
                // The cast throws ClassCastException if i does not match the fragment's real type.
                val embyFragment = fragment as EmbyConfigurationFragment
                // Only switching off acts; switching on leaves the credentials unchanged.
                if (!isChecked) embyFragment.authenticationManager.setCredentials(null)
            }

            else -> {
                val fragment1 = fragment as AppearancePreferenceFragment
                // Skips the write and the theme refresh when the switch already matches the stored
                // value, e.g. stored true and isChecked true.
                if (fragment1.preferenceManager.themeExtraDark != isChecked) {
                    val preferenceManager = fragment1.preferenceManager
                    val value: Any = isChecked
                    val editor = preferenceManager.sharedPreferences.edit()
                    // Stores the value with the editor method matching its type
                    val valueClass = Boolean::class
                    // valueClass is Boolean::class, so only the putBoolean branch runs.
                    if (valueClass == Boolean::class) {
                        editor.putBoolean("pref_theme_extra_dark", value as Boolean)
                    } else if (valueClass == Float::class) {
                        editor.putFloat("pref_theme_extra_dark", value as Float)
                    } else if (valueClass == Int::class) {
                        editor.putInt("pref_theme_extra_dark", value as Int)
                    } else if (valueClass == Long::class) {
                        editor.putLong("pref_theme_extra_dark", value as Long)
                    } else if (valueClass == String::class) {
                        editor.putString("pref_theme_extra_dark", value as? String)
                    } else if (value is Set<*>) {
                        @Suppress("UNCHECKED_CAST")
                        editor.putStringSet("pref_theme_extra_dark", value as Set<String>)
                    }
                    editor.apply()
                    // Runs after apply, whose in-memory update is immediate, so any read of the
                    // preference from here on sees the new value.
                    fragment1.updateTheme()
                }
            }
        }
    }
}
