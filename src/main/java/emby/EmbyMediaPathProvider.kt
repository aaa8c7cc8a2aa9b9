package emby

import embyapi.EmbyTranscodeService
import media.RemoteMediaPathProvider

// Resolves Emby songs to stream URLs.
class EmbyMediaPathProvider(
    val authenticationManager: EmbyAuthenticationManager,
    val transcodeService: EmbyTranscodeService
) : RemoteMediaPathProvider
