package plex

import plexapi.JellyfinItemsService

class JellyfinAuthenticationManager(
    val authenticationManager: PlexAuthenticationManager,
    val itemsService: JellyfinItemsService
)
