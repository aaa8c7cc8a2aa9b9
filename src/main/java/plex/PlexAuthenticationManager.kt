/*
 * Holds a user service and a credential store, and declares no methods.
 */
package plex

import plexapi.PlexUserService

class PlexAuthenticationManager(
    val userService: PlexUserService,
    val credentialStore: PlexCredentialStore
)
