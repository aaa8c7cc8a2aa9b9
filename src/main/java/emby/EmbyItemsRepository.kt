package emby

import android.content.Context
import embyapi.EmbyItemsService

// Reads the signed-in user's items from the Emby server.
class EmbyItemsRepository(
    val context: Context,
    val authenticationManager: EmbyAuthenticationManager,
    val itemsService: EmbyItemsService
)
