/*
 * Stores Emby sign-in state in the SecurePreferenceManager's shared preferences; address is only
 * read here, while store rewrites username, password, user id and token together.
 */
package emby

import auth.EmbyCredentials
import prefs.SecurePreferenceManager

// Keeps the Emby address, the user's credentials and the session the server granted.
class EmbyCredentialStore(val preferenceManager: SecurePreferenceManager) {
    private val preferences get() = preferenceManager.sharedPreferences

    val address: String? get() = preferences.getString("emby_address", null)

    val accessToken: String? get() = preferences.getString("emby_access_token", null)

    fun store(credentials: EmbyCredentials?, userId: String?, accessToken: String?) {
        // putString with null removes the key, so store(null, null, null) clears all four; apply
        // saves asynchronously.
        preferences.edit()
            .putString("emby_username", credentials?.username)
            .putString("emby_password", credentials?.password)
            .putString("emby_user_id", userId)
            .putString("emby_access_token", accessToken)
            .apply()
    }
}
