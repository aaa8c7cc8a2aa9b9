/*
 * Holds an AuthAuthenticationManager, AuthItemsService and AuthCredentialStore; declares nothing
 * else.
 */
package jellyfin

import jellyfinapi.AuthItemsService

class JellyfinRepository(
    val authenticationManager: AuthAuthenticationManager,
    val itemsService: AuthItemsService,
    val credentialStore: AuthCredentialStore
)
