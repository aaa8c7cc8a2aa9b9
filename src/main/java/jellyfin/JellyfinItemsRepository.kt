/*
 * Holds a Context, an AuthAuthenticationManager and an AuthItemsService; nothing else.
 */
package jellyfin

import android.content.Context
import jellyfinapi.AuthItemsService

class JellyfinItemsRepository(
    val context: Context,
    val authenticationManager: AuthAuthenticationManager,
    val itemsService: AuthItemsService
)
