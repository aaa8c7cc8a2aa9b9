package core

import android.content.Context
import android.content.SharedPreferences

class PreferenceModule {
    // The encrypted store (androidx.security's EncryptedSharedPreferences) is not served here, so there is none to open.
    fun createSecurePreferences(context: Context): SharedPreferences? = null
}
