/*
 * Service-level injector that sets the fields of the playback service and the artwork download
 * service, reading each dependency from the AppComponent it was built with. ComponentHolder.build
 * makes a new one per call, each over the same AppComponent.
 */
package app.di;

import au.com.simplecityapps.shuttle.imageloading.ArtworkDownloadService;

import com.simplecityapps.playback.PlaybackService;

/**
 * Fills service fields from the app component. Everything comes from a provider except
 * mediaItemProvider.
 */
public final class ServiceInjector extends ServiceComponent {
    public final AppComponent appComponent;

    public ServiceInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void injectPlaybackService(PlaybackService playbackService) {
        // Every call overwrites all eight fields; prior values are not checked.
        playbackService.playbackManager = appComponent.playbackManagerProvider.get();
        playbackService.playbackRepository = appComponent.playbackRepositoryProvider.get();
        playbackService.queueManager = appComponent.queueManagerProvider.get();
        playbackService.queueWatcher = appComponent.queueWatcherProvider.get();
        playbackService.mediaSessionManager = appComponent.mediaSessionManagerProvider.get();
        playbackService.notificationPlayback = appComponent.notificationPlaybackProvider.get();
        // A static AppComponent method given the whole component builds this value.
        playbackService.mediaItemProvider = AppComponent.createMediaItemProvider(appComponent);
        playbackService.audioManager = appComponent.audioManagerProvider.get();
    }

    @Override
    public void injectArtworkDownloadService(
            ArtworkDownloadService artworkDownloadService
    ) {
        // Three fields only: two repositories and the preference manager, no playback
        // dependencies.
        artworkDownloadService.albumRepository = appComponent.albumRepositoryProvider.get();
        artworkDownloadService.artistRepository = appComponent.artistRepositoryProvider.get();
        artworkDownloadService.preferenceManager = appComponent.preferenceManagerProvider.get();
    }
}
