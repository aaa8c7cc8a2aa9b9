package media

class MediaPathProvider(
    val remoteMediaPathProviders: Set<RemoteMediaPathProvider>
)
