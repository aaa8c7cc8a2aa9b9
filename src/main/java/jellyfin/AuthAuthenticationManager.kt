/*
 * Holds an AuthUserService and an AuthCredentialStore; declares nothing else.
 */
package jellyfin

import jellyfinapi.AuthUserService

class AuthAuthenticationManager(
    val userService: AuthUserService,
    val credentialStore: AuthCredentialStore
)
