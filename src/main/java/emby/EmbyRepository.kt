package emby

import embyapi.EmbyItemsService

// Emby songs for playback.
class EmbyRepository(
    val authenticationManager: EmbyAuthenticationManager,
    val credentialStore: EmbyCredentialStore,
    val itemsService: EmbyItemsService
)
