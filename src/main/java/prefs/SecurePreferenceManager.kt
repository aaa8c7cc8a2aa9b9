/*
 * Holds a SharedPreferences instance and declares no reads or writes.
 */
package prefs

import android.content.SharedPreferences

class SecurePreferenceManager(
    val sharedPreferences: SharedPreferences
)
