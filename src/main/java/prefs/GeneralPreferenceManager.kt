package prefs

import android.content.SharedPreferences

class GeneralPreferenceManager(
    val sharedPreferences: SharedPreferences
) {
    val themeExtraDark: Boolean
        get() = sharedPreferences.getBoolean("pref_theme_extra_dark", false)
}
