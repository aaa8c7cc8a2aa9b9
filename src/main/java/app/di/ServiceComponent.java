/*
 * The service-level component. It combines the PlaybackService injector interface with a directly
 * declared method for ArtworkDownloadService, so one object injects both services, and a concrete
 * subclass provides both methods.
 */
package app.di;

import au.com.simplecityapps.shuttle.imageloading.ArtworkDownloadService;

import dagger.hilt.internal.GeneratedComponent;

import injection.PlaybackService_GeneratedInjector;

/** The service component: the injectors of the app's services. */
public abstract class ServiceComponent
        implements dagger.hilt.android.components.ServiceComponent,
                   GeneratedComponent,
                   PlaybackService_GeneratedInjector {
    public abstract void injectArtworkDownloadService(ArtworkDownloadService artworkDownloadService);
}
