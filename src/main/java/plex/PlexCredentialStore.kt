/*
 * Holds a SecurePreferenceManager and declares no methods of its own.
 */
package plex

import prefs.SecurePreferenceManager

class PlexCredentialStore(
    val preferenceManager: SecurePreferenceManager
)
