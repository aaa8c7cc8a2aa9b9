/*
 * Holds an authentication manager and an items service, and declares no methods.
 */
package plex

import plexapi.PlexItemsService

class PlexItemsRepository(
    val authenticationManager: PlexAuthenticationManager,
    val itemsService: PlexItemsService
)
