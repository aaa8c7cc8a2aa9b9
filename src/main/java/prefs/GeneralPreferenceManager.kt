/*
 * Reads settings from the given SharedPreferences under fixed keys on every access, so nothing is
 * cached. The changelog version setter writes with apply, which saves in the background.
 */
package prefs

import android.content.SharedPreferences

class GeneralPreferenceManager(
    val sharedPreferences: SharedPreferences
) {
    /**
     * False until the key is written.
     */
    val themeExtraDark: Boolean
        get() = sharedPreferences.getBoolean("pref_theme_extra_dark", false)

    // The app-info settings' switch.
    val showChangelogOnLaunch: Boolean
        get() = sharedPreferences.getBoolean("changelog_show_on_launch", true)

    // The app version whose changelog was last shown.
    var lastViewedChangelogVersion: String?
        get() = sharedPreferences.getString("changelog_last_viewed_version", null)
        set(value) = sharedPreferences.edit().putString("changelog_last_viewed_version", value).apply()
}
