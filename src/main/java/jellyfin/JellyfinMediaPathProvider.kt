/*
 * A RemoteMediaPathProvider holding an AuthAuthenticationManager and a JellyfinTranscodeService;
 * declares no members of its own.
 */
package jellyfin

import jellyfinapi.JellyfinTranscodeService
import media.RemoteMediaPathProvider

class JellyfinMediaPathProvider(
    val authenticationManager: AuthAuthenticationManager,
    val transcodeService: JellyfinTranscodeService
) : RemoteMediaPathProvider
