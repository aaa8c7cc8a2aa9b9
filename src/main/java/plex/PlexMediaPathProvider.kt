/*
 * A RemoteMediaPathProvider holding an authentication manager, with no members declared here.
 */
package plex

import media.RemoteMediaPathProvider

class PlexMediaPathProvider(
    val authenticationManager: PlexAuthenticationManager
) : RemoteMediaPathProvider
