/*
 * Holds a SharedPreferences instance and declares no reads or writes.
 */
package preferences

import android.content.SharedPreferences

class SettingsPrefs(
    val sharedPreferences: SharedPreferences
)
