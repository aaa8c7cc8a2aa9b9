/*
 * Holds a SecurePreferenceManager; declares no other members.
 */
package jellyfin

import prefs.SecurePreferenceManager

class AuthCredentialStore(
    val preferenceManager: SecurePreferenceManager
)
