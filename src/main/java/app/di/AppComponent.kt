/*
 * Builds and holds the application's object graph by hand. Each provider field wraps a
 * ProviderFactory keyed by an integer, and ProviderFactory.get switches on that integer to
 * construct the object, pulling each dependency through another provider field. Every field
 * memoizes its result, so repositories, managers, watchers, preference stores and the coroutine
 * scope are built on first request and then shared by everything that asks for them.
 * injectApplication and injectWidget copy those shared instances into the application and the
 * widget, and injectApplication also assembles the application's initializers in a fixed order.
 * The companion helpers build a few objects that no field stores, so each call yields a new one.
 */
package app.di

import album.AlbumRepository
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.LruCache
import androidx.core.content.ContextCompat
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.preference.PreferenceManager
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.settings.SettingsStore
import appscope.AppScopeModule
import artist.ArtistRepository
import artwork.ArtworkImageLoader
import artworkloader.DefaultArtworkImageLoader
import audiofocus.AudioFocusHelper
import audiofocus.LegacyAudioFocusHelper
import audiofocus.ModernAudioFocusHelper
import cast.CastService
import cast.HttpServer
import cast.RemoteControl
import com.google.android.gms.internal.cast.JsonModule
import com.simplecityapps.ktaglib.KTagLib
import com.simplecityapps.localmediaprovider.local.data.room.database.MediaDatabase
import com.simplecityapps.mediaprovider.worker.MediaImportWorker
import com.simplecityapps.mediaprovider.worker.MediaImportWorker_AssistedFactory
import com.simplecityapps.playback.NotificationPlayback
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.playback.PlaybackServiceController
import com.simplecityapps.shuttle.ShuttleApplication
import com.simplecityapps.shuttle.appinitializers.CrashReportingInitializer
import com.simplecityapps.shuttle.ui.widgets.WidgetProvider
import com.simplecityapps.shuttle.ui.widgets.WidgetUpdater
import com.squareup.moshi.Moshi
import connectivity.NetworkConnectivityFactory
import core.AppModule
import core.ArtworkCache
import core.PreferenceModule
import okhttp3.OkHttpClient
import emby.EmbyAuthenticationManager
import emby.EmbyCredentialStore
import emby.EmbyItemsRepository
import emby.EmbyMediaPathProvider
import emby.EmbyRepository
import embyapi.EmbyItemsService
import embyapi.EmbyTranscodeService
import embyapi.EmbyUserService
import embydb.EmbyDatabase
import embymodule.RetrofitModule
import equalizer.Equalizer
import general.GeneralSettings
import genre.GenreRepository
import initializers.AppInitializer
import initializers.GeneralSettingsInitializer
import initializers.MediaProviderInitializer
import initializers.PlaybackInitializer
import initializers.PlaybackScopeInitializer
import initializers.PreferencesInitializer
import initializers.WidgetInitializer
import jellyfin.AuthAuthenticationManager
import jellyfin.AuthCredentialStore
import jellyfin.JellyfinItemsRepository
import jellyfin.JellyfinMediaPathProvider
import jellyfin.JellyfinRepository
import jellyfinapi.AuthItemsService
import jellyfinapi.AuthUserService
import jellyfinapi.JellyfinTranscodeService
import jellyfinmodule.AuthModuleJellyfin
import kotlinx.coroutines.CoroutineScope
import local.LocalAlbumRepository
import local.LocalArtistRepository
import local.LocalGenreRepository
import local.LocalPlaylistRepository
import localplayback.EqualizerAudioProcessor
import localplayback.LocalPlayback
import media.MediaImporter
import media.MediaPathProvider
import media.PlaybackRepository
import media.RemoteMediaPathProvider
import mediaitems.MediaItemProvider
import mediasession.MediaSessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import playbackstate.AudioOffloadSupportProvider
import playbackstate.PlaybackWatcherInstance
import playlist.PlaylistRepository
import plex.PlexItemsRepository
import plex.PlexAuthenticationManager
import plex.PlexCredentialStore
import plex.PlexMediaPathProvider
import plexapi.PlexItemsService
import plexapi.PlexUserService
import plexmodule.PlexModule
import preferences.SettingsPrefs
import prefs.GeneralPreferenceManager
import prefs.SecurePreferenceManager
import providers.CoroutineScopeFactory
import providers.InterceptorFactory
import providers.JobFactory
import providers.MoshiFactory
import providers.OkHttpClientFactory
import providers.PlaybackModule
import providers.PreferenceManagerFactory
import providers.RetrofitFactory
import providers.SharedPreferencesFactory
import queue.QueueManager
import queue.QueueWatcher
import replaygain.ReplayGainAudioProcessor
import scanner.FileScanner
import scanner.MediaScanner
import song.SongRepository
import startup.AppInitializers
import store.SettingPreferenceStore
import watcher.PlaybackWatcher
import java.util.Random
import androidx.hilt.work.WorkerAssistedFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import hilt.HiltModule
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds one provider field per binding. Each field pairs this component with an integer id, and
 * ProviderFactory.get builds the object for that id. A new binding therefore needs a field and a
 * matching branch with the same id. The ids in use run from 0 to 67 with no gaps. Id 23 is the
 * only one wrapped through SingleCheck.provider instead of DoubleCheck.provider.
 */
class AppComponent(
    val hiltModule: HiltModule,
    val playbackModule: PlaybackModule,
    val appScopeModule: AppScopeModule,
    val appModule: AppModule,
    val networkModule: JsonModule,
    val preferenceModule: PreferenceModule,
    val kTagLibModule: AppScopeModule,
    val retrofitModule: RetrofitModule,
    val authModuleJellyfin: AuthModuleJellyfin,
    val plexModule: PlexModule,
    val coroutineModule: coroutines.AppScopeModule,
    @JvmField val contextHolder: ApplicationContextModule
) : ComponentBase() {

    /**
     * The same reference as this. It is handed to every ComponentHolder and ActivityInjector this
     * component creates, so they resolve through this component's cached providers.
     */
    val selfComponent: AppComponent = this

    /**
     * Field order does not affect construction. Wrapping a ProviderFactory in DoubleCheck.provider
     * calls nothing, so no binding is built until the first get, and by then every field is
     * assigned. DoubleCheck builds under a lock and keeps the first result. If a binding throws,
     * nothing is stored and the next get tries again.
     */
    @JvmField val httpLoggingInterceptorProvider: Provider<HttpLoggingInterceptor> = DoubleCheck.provider(ProviderFactory(this, 1))
    /**
     * Binding 0 consumes the interceptor from binding 1. This one client is the base for the Emby
     * Retrofit (12) and is copied with a longer read timeout for bindings 19 and 41.
     */
    @JvmField val okHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(ProviderFactory(this, 0))
    /**
     * One SharedPreferences instance (binding 3) backs GeneralPreferenceManager (2), SettingsStore
     * (31) and SettingsPrefs (64), so all three read and write the same preference file.
     */
    @JvmField val sharedPreferencesProvider: Provider<SharedPreferences> = DoubleCheck.provider(ProviderFactory(this, 3))
    /**
     * GeneralPreferenceManager is the most widely shared binding. Crash reporting, general
     * settings, queue, importer, media session, widget and the application itself all receive this
     * same instance.
     */
    @JvmField val preferenceManagerProvider: Provider<GeneralPreferenceManager> = DoubleCheck.provider(ProviderFactory(this, 2))
    /**
     * The single MediaDatabase feeds the song (4), playlist (25), artist (50) and album (51)
     * repositories. All of their DAOs therefore come from one database object.
     */
    @JvmField val mediaDatabaseProvider: Provider<MediaDatabase> = DoubleCheck.provider(ProviderFactory(this, 5))
    /**
     * jobProvider holds binding 7, the value from JobFactory.provideJob.
     * dispatcherProvider holds binding 8, the value from provideDispatcher. Binding 6
     * combines both into the CoroutineScope that most repositories, the managers and the
     * application share.
     */
    @JvmField val jobProvider: Provider<Job> = DoubleCheck.provider(ProviderFactory(this, 7))
    @JvmField val dispatcherProvider: Provider<CoroutineDispatcher> = DoubleCheck.provider(ProviderFactory(this, 8))
    @JvmField val coroutineScopeProvider: Provider<CoroutineScope> = DoubleCheck.provider(ProviderFactory(this, 6))
    /**
     * Built from binding 5's database and binding 6's scope. Genre repository, importer, cast
     * service, media session and PlaybackInitializer all share it.
     */
    @JvmField val songRepositoryProvider: Provider<SongRepository> = DoubleCheck.provider(ProviderFactory(this, 4))
    /**
     * Shared by the three Retrofit instances (12, 19, 41) and by SettingsStore (31). Adapters
     * registered on it apply to all of them.
     */
    @JvmField val moshiProvider: Provider<Moshi> = DoubleCheck.provider(ProviderFactory(this, 13))
    /**
     * The Emby Retrofit from binding 12 is the source of the Emby user, items and transcode
     * services (11, 16, 35). Each create call yields a separate service object, and each object is
     * then cached by its own field.
     */
    @JvmField val embyRetrofitProvider: Provider<Retrofit> = DoubleCheck.provider(ProviderFactory(this, 12))
    @JvmField val embyUserServiceProvider: Provider<EmbyUserService> = DoubleCheck.provider(ProviderFactory(this, 11))
    /**
     * Binding 15 keeps a single SecurePreferenceManager. It sits behind the Emby, auth and Plex
     * credential stores (14, 20, 42), so a reset of the encrypted file in binding 15 affects all
     * three.
     */
    @JvmField val securePreferenceManagerProvider: Provider<SecurePreferenceManager> = DoubleCheck.provider(ProviderFactory(this, 15))
    @JvmField val embyCredentialStoreProvider: Provider<EmbyCredentialStore> = DoubleCheck.provider(ProviderFactory(this, 14))
    @JvmField val authenticationManagerProvider: Provider<EmbyAuthenticationManager> = DoubleCheck.provider(ProviderFactory(this, 10))
    @JvmField val embyItemsServiceProvider: Provider<EmbyItemsService> = DoubleCheck.provider(ProviderFactory(this, 16))
    /**
     * The Retrofit built inline by binding 19. It backs the auth user service, the auth items
     * service and the Jellyfin transcode service (18, 21, 37).
     */
    @JvmField val authRetrofitProvider: Provider<Retrofit> = DoubleCheck.provider(ProviderFactory(this, 19))
    @JvmField val authUserServiceProvider: Provider<AuthUserService> = DoubleCheck.provider(ProviderFactory(this, 18))
    @JvmField val authCredentialStoreProvider: Provider<AuthCredentialStore> = DoubleCheck.provider(ProviderFactory(this, 20))
    @JvmField val authAuthenticationManagerProvider: Provider<AuthAuthenticationManager> = DoubleCheck.provider(ProviderFactory(this, 17))
    @JvmField val authItemsServiceProvider: Provider<AuthItemsService> = DoubleCheck.provider(ProviderFactory(this, 21))
    /**
     * Binding 9 is cached, so the Emby and Jellyfin repositories that the companion builds for it
     * are created once, on the first request.
     */
    @JvmField val playbackRepositoryProvider: Provider<PlaybackRepository> = DoubleCheck.provider(ProviderFactory(this, 9))
    @JvmField val kTagLibProvider: Provider<KTagLib> = DoubleCheck.provider(ProviderFactory(this, 22))
    @JvmField val playlistRepositoryProvider: Provider<PlaylistRepository> = DoubleCheck.provider(ProviderFactory(this, 25))
    @JvmField val mediaImporterProvider: Provider<MediaImporter> = DoubleCheck.provider(ProviderFactory(this, 24))
    @JvmField val mediaImportWorkerFactoryProvider: Provider<MediaImportWorker_AssistedFactory> =
        SingleCheck.provider(ProviderFactory<MediaImportWorker_AssistedFactory>(this, 23))
    @JvmField val generalSettingsProvider: Provider<GeneralSettings> = DoubleCheck.provider(ProviderFactory(this, 26))
    @JvmField val queueWatcherProvider: Provider<QueueWatcher> = DoubleCheck.provider(ProviderFactory(this, 29))
    @JvmField val queueManagerProvider: Provider<QueueManager> = DoubleCheck.provider(ProviderFactory(this, 28))
    /**
     * Despite the field name, this is the SettingsStore from binding 31. The equalizer and
     * replay-gain bindings read their stored settings through it when they are first built.
     */
    @JvmField val playbackPreferenceManagerProvider: Provider<SettingsStore> = DoubleCheck.provider(ProviderFactory(this, 31))
    @JvmField val equalizerAudioProcessorProvider: Provider<EqualizerAudioProcessor> = DoubleCheck.provider(ProviderFactory(this, 30))
    @JvmField val replayGainAudioProcessorProvider: Provider<ReplayGainAudioProcessor> = DoubleCheck.provider(ProviderFactory(this, 32))
    @JvmField val embyTranscodeServiceProvider: Provider<EmbyTranscodeService> = DoubleCheck.provider(ProviderFactory(this, 35))
    @JvmField val embyMediaPathProvider: Provider<EmbyMediaPathProvider> = DoubleCheck.provider(ProviderFactory(this, 34))
    @JvmField val jellyfinTranscodeServiceProvider: Provider<JellyfinTranscodeService> = DoubleCheck.provider(ProviderFactory(this, 37))
    @JvmField val jellyfinMediaPathProvider: Provider<JellyfinMediaPathProvider> = DoubleCheck.provider(ProviderFactory(this, 36))
    @JvmField val plexRetrofitProvider: Provider<Retrofit> = DoubleCheck.provider(ProviderFactory(this, 41))
    @JvmField val plexUserServiceProvider: Provider<PlexUserService> = DoubleCheck.provider(ProviderFactory(this, 40))
    @JvmField val plexCredentialStoreProvider: Provider<PlexCredentialStore> = DoubleCheck.provider(ProviderFactory(this, 42))
    @JvmField val plexAuthenticationManagerProvider: Provider<PlexAuthenticationManager> = DoubleCheck.provider(ProviderFactory(this, 39))
    @JvmField val plexMediaPathProvider: Provider<PlexMediaPathProvider> = DoubleCheck.provider(ProviderFactory(this, 38))
    /**
     * Requesting this builds all three remote path providers, and with them the Emby, auth and
     * Plex authentication managers and their Retrofit chains.
     */
    @JvmField val mediaPathProviderProvider: Provider<MediaPathProvider> = DoubleCheck.provider(ProviderFactory(this, 33))
    @JvmField val playbackWatcherInstanceProvider: Provider<PlaybackWatcherInstance> = DoubleCheck.provider(ProviderFactory(this, 43))
    @JvmField val audioFocusHelperProvider: Provider<AudioFocusHelper> = DoubleCheck.provider(ProviderFactory(this, 44))
    /**
     * Binding 27 depends on the queue, watchers, audio focus and a fresh LocalPlayback. The first
     * request for PlaybackManager therefore pulls in the equalizer, replay gain and media path
     * bindings.
     */
    @JvmField val playbackManagerProvider: Provider<PlaybackManager> = DoubleCheck.provider(ProviderFactory(this, 27))
    @JvmField val artworkImageLoaderProvider: Provider<ArtworkImageLoader> = DoubleCheck.provider(ProviderFactory(this, 48))
    @JvmField val castServiceProvider: Provider<CastService> = DoubleCheck.provider(ProviderFactory(this, 47))
    @JvmField val httpServerProvider: Provider<HttpServer> = DoubleCheck.provider(ProviderFactory(this, 46))
    @JvmField val remoteControlProvider: Provider<RemoteControl> = DoubleCheck.provider(ProviderFactory(this, 45))
    @JvmField val artistRepositoryProvider: Provider<ArtistRepository> = DoubleCheck.provider(ProviderFactory(this, 50))
    @JvmField val albumRepositoryProvider: Provider<AlbumRepository> = DoubleCheck.provider(ProviderFactory(this, 51))
    @JvmField val genreRepositoryProvider: Provider<GenreRepository> = DoubleCheck.provider(ProviderFactory(this, 52))
    /**
     * One cache instance is shared by the widget (injectWidget), the media session manager (49)
     * and the notification playback (66), so artwork cached by one is visible to the others.
     */
    @JvmField val artworkCacheProvider: Provider<LruCache<String, Bitmap>> = DoubleCheck.provider(ProviderFactory(this, 53))
    @JvmField val mediaSessionManagerProvider: Provider<MediaSessionManager> = DoubleCheck.provider(ProviderFactory(this, 49))
    @JvmField val playbackServiceProvider: Provider<PlaybackServiceController> = DoubleCheck.provider(ProviderFactory(this, 54))
    @JvmField val fileScannerProvider: Provider<FileScanner> = DoubleCheck.provider(ProviderFactory(this, 56))
    @JvmField val mediaScannerProvider: Provider<MediaScanner> = DoubleCheck.provider(ProviderFactory(this, 55))
    @JvmField val embyDatabaseProvider: Provider<EmbyDatabase> = DoubleCheck.provider(ProviderFactory(this, 57))
    @JvmField val itemsRepositoryProvider: Provider<EmbyItemsRepository> = DoubleCheck.provider(ProviderFactory(this, 58))
    @JvmField val jellyfinRepositoryProvider: Provider<JellyfinItemsRepository> = DoubleCheck.provider(ProviderFactory(this, 59))
    @JvmField val plexItemsServiceProvider: Provider<PlexItemsService> = DoubleCheck.provider(ProviderFactory(this, 61))
    @JvmField val plexItemsRepositoryProvider: Provider<PlexItemsRepository> = DoubleCheck.provider(ProviderFactory(this, 60))
    @JvmField val preferenceStoreProvider: Provider<SettingPreferenceStore> = DoubleCheck.provider(ProviderFactory(this, 62))
    /**
     * Binding 63 draws one random Long. Because the field memoizes it, every get on this component
     * returns that same number.
     */
    @JvmField val randomIdProvider: Provider<Long> = DoubleCheck.provider(ProviderFactory(this, 63))
    @JvmField val preferenceProvider: Provider<SettingsPrefs> = DoubleCheck.provider(ProviderFactory(this, 64))
    @JvmField val playbackWatcherProvider: Provider<PlaybackWatcher> = DoubleCheck.provider(ProviderFactory(this, 65))
    @JvmField val notificationPlaybackProvider: Provider<NotificationPlayback> = DoubleCheck.provider(ProviderFactory(this, 66))
    /**
     * Binding 67 may yield null, which is why the type is nullable. Binding 27 looks up its own
     * AudioManager and does not go through this field.
     */
    @JvmField val audioManagerProvider: Provider<AudioManager?> = DoubleCheck.provider(ProviderFactory(this, 67))

    /**
     * Each access goes through the provider, but after the first access it returns the cached
     * scope from binding 6.
     */
    override val coroutineScope: CoroutineScope
        get() = coroutineScopeProvider.get()

    /**
     * A new ComponentHolder is created on every access. All of them wrap this same component, so
     * they share its singletons.
     */
    override val componentBuilder: ComponentHolder
        get() = ComponentHolder(selfComponent)

    /**
     * Resolves binding 9. The first access also builds the Emby and Jellyfin repositories and
     * their authentication chains.
     */
    override val playbackRepository: PlaybackRepository
        get() = playbackRepositoryProvider.get()

    override val kTagLib: KTagLib
        get() = kTagLibProvider.get()

    override val preferenceManager: GeneralPreferenceManager
        get() = preferenceManagerProvider.get()

    override val okHttpClient: OkHttpClient
        get() = okHttpClientProvider.get()

    /**
     * Returns an empty set, which leaves the fragment getContext fix disabled. No provider is involved.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

    override val songRepository: SongRepository
        get() = songRepositoryProvider.get()

    /**
     * A new ActivityInjector is created on every access, always bound to this component, so
     * injected activities see the same cached instances.
     */
    override val injector: ActivityInjector
        get() = ActivityInjector(selfComponent)

    /**
     * Requires the component to be fully constructed. Every get here either builds a binding on
     * first use or returns the cached instance, so calling this twice wires the same objects again
     * rather than new ones.
     */
    override fun injectApplication(application: ShuttleApplication) {
        // The cast below is unchecked. It relies on binding 23 producing a MediaImportWorker
        // assisted factory, which is a WorkerAssistedFactory for a ListenableWorker subclass.
        val workerFactoryProvider = mediaImportWorkerFactoryProvider
        // Hilt's worker factory finds an assisted factory by the worker's fully-qualified class
        // name. The key in the pair passed to provideFactory below must stay equal to
        // MediaImportWorker's package and name. If it drifts, the factory given to
        // application.workerFactory has no entry for that worker.
        application.workerFactory =
            WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
                ImmutableMap.of(
                        "com.simplecityapps.mediaprovider.worker.MediaImportWorker",
                        workerFactoryProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>
                )
            )
        // Both of these initializers receive the cached GeneralPreferenceManager and
        // GeneralSettings, the same instances later assigned to the application.
        val crashReportingInitializer = CrashReportingInitializer(preferenceManagerProvider.get())
        val generalSettingsInitializer = GeneralSettingsInitializer(generalSettingsProvider.get())
        // The playback, widget and media-provider initializers each read the context from contextHolder
        // separately.
        val playbackContext = ApplicationContextModule_ProvideContextFactory.provideContext(contextHolder)
        // Building PlaybackInitializer resolves PlaybackManager, RemoteControl,
        // MediaSessionManager and PlaybackServiceController here. A failure in any of those bindings
        // surfaces from injectApplication.
        val playbackInitializer = PlaybackInitializer(
            playbackContext,
            songRepositoryProvider.get(),
            playbackManagerProvider.get(),
            playbackWatcherInstanceProvider.get(),
            queueManagerProvider.get(),
            queueWatcherProvider.get(),
            playbackPreferenceManagerProvider.get(),
            remoteControlProvider.get(),
            mediaSessionManagerProvider.get(),
            playbackServiceProvider.get(),
            coroutineScopeProvider.get()
        )
        val widgetContext = ApplicationContextModule_ProvideContextFactory.provideContext(contextHolder)
        val widgetInitializer = WidgetInitializer(
            WidgetUpdater(
                widgetContext,
                playbackWatcherInstanceProvider.get(),
                queueWatcherProvider.get()
            )
        )
        val mediaProviderContext = ApplicationContextModule_ProvideContextFactory.provideContext(contextHolder)
        val mediaProviderInitializer = MediaProviderInitializer(
            mediaProviderContext,
            mediaImporterProvider.get(),
            preferenceManagerProvider.get(),
            playbackPreferenceManagerProvider.get(),
            mediaScannerProvider.get(),
            embyDatabaseProvider.get(),
            itemsRepositoryProvider.get(),
            jellyfinRepositoryProvider.get(),
            plexItemsRepositoryProvider.get()
        )
        // This receives the same PlaybackManager and scope that PlaybackInitializer received
        // above, because both come from memoized providers.
        val playbackScopeInitializer =
            PlaybackScopeInitializer(playbackManagerProvider.get(), coroutineScopeProvider.get())
        // A one-element array spread into the set below. It places PreferencesInitializer last,
        // after the playback-scope initializer.
        val preferencesInitializers = arrayOf<AppInitializer>(
            PreferencesInitializer(
                preferenceManagerProvider.get(),
                coroutineScopeProvider.get()
            )
        )
        // The list order here is the order in which AppInitializers receives them.
        application.initializers =
            AppInitializers(
                ImmutableSet.of<AppInitializer>(
                        crashReportingInitializer,
                        generalSettingsInitializer,
                        playbackInitializer,
                        widgetInitializer,
                        mediaProviderInitializer,
                        playbackScopeInitializer,
                        *preferencesInitializers
                )
            )
        // These assignments run after the initializer set is built. The application gets the same
        // GeneralPreferenceManager and scope objects that the initializers hold.
        application.preferenceManager = preferenceManagerProvider.get()
        application.preferenceStore = preferenceStoreProvider.get()
        application.appCoroutineScope = coroutineScopeProvider.get()
    }

    /**
     * Field injection for the widget. Each value is the component-wide singleton, so the widget
     * drives the same PlaybackManager and QueueManager as the rest of the app and shares its
     * artwork cache.
     */
    override fun injectWidget(widget: WidgetProvider) {
        widget.playbackManager = playbackManagerProvider.get()
        widget.queueManager = queueManagerProvider.get()
        widget.artworkCache = artworkCacheProvider.get()
        widget.preferenceManager = preferenceManagerProvider.get()
        widget.artworkImageLoader = artworkImageLoaderProvider.get()
    }

    // Creates the binding registered under the given id.
    class ProviderFactory<T>(val component: AppComponent, val id: Int) :
        Provider<T> {

        /**
         * Each branch returns through an unchecked cast to T. Under erasure, a field whose
         * declared type does not match its id fails with ClassCastException only where the value
         * is used, not here. Adding a dependency that loops back to a binding still being built
         * would recurse through get without end.
         */
        override fun get(): T {
            when (id) {
                // The client is built from appModule plus the cached interceptor from binding 1,
                // so every Retrofit derived from it uses that interceptor.
                0 -> {
                    val okHttpClient = OkHttpClientFactory.provideOkHttpClient(
                        component.appModule,
                        component.httpLoggingInterceptorProvider.get()
                    )
                    return okHttpClient as T
                }
                1 -> {
                    val interceptor = InterceptorFactory.provideInterceptor(component.appModule)
                    return interceptor as T
                }
                // Wraps the SharedPreferences from binding 3. Building the preference manager
                // therefore also opens that preference file.
                2 -> {
                    val preferenceManager = PreferenceManagerFactory.provideGeneralPreferenceManager(
                        component.preferenceModule,
                        component.sharedPreferencesProvider.get()
                    )
                    return preferenceManager as T
                }
                3 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val sharedPreferences = SharedPreferencesFactory.provideSharedPreferences(
                        component.preferenceModule,
                        context
                    )
                    return sharedPreferences as T
                }
                // The repository receives the shared database and the component-wide scope, so its
                // coroutines end with that scope's job.
                4 -> {
                    val songRepository = SharedPreferencesFactory.provideSongRepository(
                        component.appScopeModule,
                        component.mediaDatabaseProvider.get(),
                        component.coroutineScopeProvider.get()
                    )
                    return songRepository as T
                }
                // The database is opened with the application context that contextHolder supplies,
                // and binding 5's cache keeps one open instance for the component's lifetime.
                5 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val database = OkHttpClientFactory.provideMediaDatabase(component.appScopeModule, context)
                    return database as T
                }
                6 -> {
                    val coroutineScope = CoroutineScopeFactory.provideCoroutineScope(
                        component.networkModule,
                        component.jobProvider.get(),
                        component.dispatcherProvider.get()
                    )
                    return coroutineScope as T
                }
                7 -> {
                    val job = JobFactory.provideJob(component.networkModule)
                    return job as T
                }
                8 -> {
                    val dispatcher = SharedPreferencesFactory.provideDispatcher(component.networkModule)
                    return dispatcher as T
                }
                // The two repositories come from companion helpers and are not stored in any
                // field. Binding 9's cache keeps exactly one of each, reachable only through
                // PlaybackRepository.
                9 -> {
                    val playbackRepository = InterceptorFactory.providePlaybackRepository(
                        component.coroutineModule,
                        AppComponent.createEmbyRepository(component),
                        AppComponent.createJellyfinRepository(component)
                    )
                    return playbackRepository as T
                }
                // Emby authentication uses the user service (11) and the credential store (14).
                // The store in turn forces binding 15 and the secure-preference setup.
                10 -> {
                    val authenticationManager = PreferenceManagerFactory.provideAuthenticationManager(
                        component.retrofitModule,
                        component.embyUserServiceProvider.get(),
                        component.embyCredentialStoreProvider.get()
                    )
                    return authenticationManager as T
                }
                // Retrofit.create returns a dynamic proxy for the interface.
                // checkNotNullFromProvides throws NullPointerException if create ever returned
                // null, instead of caching a null service.
                11 -> {
                    val userService = component.embyRetrofitProvider.get().create(EmbyUserService::class.java)
                    Preconditions.checkNotNullFromProvides(userService)
                    return userService as T
                }
                // Unlike bindings 19 and 41, the Emby Retrofit is assembled by RetrofitFactory
                // from the context, the shared client and Moshi, not inline.
                12 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val retrofit = RetrofitFactory.provideRetrofit(
                        component.retrofitModule,
                        context,
                        component.okHttpClientProvider.get(),
                        component.moshiProvider.get()
                    )
                    return retrofit as T
                }
                13 -> {
                    val moshi = MoshiFactory.provideMoshi(component.appModule)
                    return moshi as T
                }
                14 -> {
                    val credentialStore = EmbyCredentialStore(component.securePreferenceManagerProvider.get())
                    return credentialStore as T
                }
                // commit writes synchronously. The encrypted file is therefore already cleared
                // when createSecurePreferences is retried right after.
                15 -> {
                    val preferenceModule = component.preferenceModule
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    // On failure the encrypted file is cleared and recreated; the default preferences are the last resort.
                    val sharedPreferences = preferenceModule.createSecurePreferences(context) ?: run {
                        context.getSharedPreferences("encrypted_preferences", 0)
                            .edit().clear().commit()
                        preferenceModule.createSecurePreferences(context)
                    } ?: PreferenceManager.getDefaultSharedPreferences(context)
                    val securePreferenceManager = SecurePreferenceManager(sharedPreferences)
                    return securePreferenceManager as T
                }
                16 -> {
                    val itemsService = component.embyRetrofitProvider.get().create(EmbyItemsService::class.java)
                    Preconditions.checkNotNullFromProvides(itemsService)
                    return itemsService as T
                }
                // The Jellyfin-side authentication manager uses the auth user service (18) and the
                // auth credential store (20). Both share the Retrofit from binding 19 and the
                // secure preferences from binding 15.
                17 -> {
                    val am = AuthAuthenticationManager(
                        component.authUserServiceProvider.get(),
                        component.authCredentialStoreProvider.get()
                    )
                    return am as T
                }
                18 -> {
                    val userService = component.authRetrofitProvider.get().create(AuthUserService::class.java)
                    Preconditions.checkNotNullFromProvides(userService)
                    return userService as T
                }
                // Retrofit.Builder.build throws without a base URL, so one is always set. OkHttp's
                // newBuilder copies the shared client's settings, and the 90-second read timeout
                // applies only to the copy given to this Retrofit, leaving binding 0's client
                // unchanged.
                19 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val okHttpClient = component.okHttpClientProvider.get()
                    val moshi = component.moshiProvider.get()
                    val builder = Retrofit.Builder()
                    builder.baseUrl("http://localhost/")
                    // getSystemService can return null. The result is handed to
                    // NetworkConnectivityFactory as returned, and that call-adapter factory wraps
                    // every call made through this Retrofit.
                    val connectivityManager =
                        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                    builder.callAdapterFactories().add(NetworkConnectivityFactory(connectivityManager))
                    builder.converterFactories().add(MoshiConverterFactory.create(moshi))
                    val clientBuilder = okHttpClient.newBuilder()
                    clientBuilder.readTimeout(90L, TimeUnit.SECONDS)
                    builder.client(clientBuilder.build())
                    return builder.build() as T
                }
                20 -> {
                    val amCredentialStore = AuthCredentialStore(component.securePreferenceManagerProvider.get())
                    return amCredentialStore as T
                }
                // Created from the same Retrofit as the auth user service, so both services share
                // its client, its 90-second timeout and its call adapter.
                21 -> {
                    val itemsService = component.authRetrofitProvider.get().create(AuthItemsService::class.java)
                    Preconditions.checkNotNullFromProvides(itemsService)
                    return itemsService as T
                }
                // A plain KTagLib instance. The cache makes MediaScanner (55) and the public
                // kTagLib property receive the same object.
                22 -> {
                    val kTagLib = KTagLib()
                    return kTagLib as T
                }
                23 -> {
                    // The importer is looked up inside create, not when this factory is built.
                    // Every worker that WorkManager creates therefore gets the cached
                    // MediaImporter from binding 24, built on the first worker at the latest.
                    val workerFactory = object : MediaImportWorker_AssistedFactory {
                        override fun create(
                            appContext: Context,
                            params: WorkerParameters
                        ): MediaImportWorker {
                            return MediaImportWorker(
                                appContext,
                                params,
                                this@ProviderFactory.component.mediaImporterProvider.get()
                            )
                        }
                    }
                    return workerFactory as T
                }
                // The importer combines the song and playlist repositories with
                // GeneralPreferenceManager. Both repositories run on binding 6's scope and the
                // shared database.
                24 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val mediaImporter = MediaImporter(
                        context,
                        component.songRepositoryProvider.get(),
                        component.playlistRepositoryProvider.get(),
                        component.preferenceManagerProvider.get()
                    )
                    return mediaImporter as T
                }
                // Both DAOs come from the shared MediaDatabase, so playlist rows and playlist-song
                // joins are written through the same database object.
                25 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val database = component.mediaDatabaseProvider.get()
                    val coroutineScope = component.coroutineScopeProvider.get()
                    val playlistRepository = LocalPlaylistRepository(
                        context,
                        coroutineScope,
                        database.playlistDao(),
                        database.playlistSongJoinDao()
                    )
                    return playlistRepository as T
                }
                26 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val generalSettings = GeneralSettings(
                        context,
                        component.preferenceManagerProvider.get()
                    )
                    return generalSettings as T
                }
                // createLocalPlayback constructs a new LocalPlayback on every call.
                // RemoteControl (binding 45) calls it as well, so RemoteControl and
                // PlaybackManager hold two different LocalPlayback objects. The audioManager from
                // getSystemService may be null and is passed on as returned.
                27 -> {
                    // Dependencies resolve in the order written. Asking for PlaybackManager first
                    // builds the queue manager and watcher, then a new LocalPlayback with its
                    // equalizer, replay gain and path providers, then audio focus and the
                    // SettingsStore.
                    val queueManager = component.queueManagerProvider.get()
                    val playback = AppComponent.createLocalPlayback(component)
                    val playbackWatcher = component.playbackWatcherInstanceProvider.get()
                    val audioFocusHelper = component.audioFocusHelperProvider.get()
                    val playbackPreferenceManager = component.playbackPreferenceManagerProvider.get()
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val audioOffloadSupportProvider = AudioOffloadSupportProvider(context)
                    val coroutineScope = component.coroutineScopeProvider.get()
                    val queueWatcher = component.queueWatcherProvider.get()
                    val audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)
                    val playbackManager = PlaybackManager(
                        audioManager,
                        audioOffloadSupportProvider,
                        playbackWatcher,
                        audioFocusHelper,
                        playback,
                        playbackPreferenceManager,
                        queueManager,
                        queueWatcher,
                        coroutineScope
                    )
                    return playbackManager as T
                }
                // QueueManager and binding 29 share one QueueWatcher. Queue changes reach the
                // media session, notification and widget updater through that watcher.
                28 -> {
                    val service = QueueManager(
                        component.queueWatcherProvider.get(),
                        component.preferenceManagerProvider.get()
                    )
                    return service as T
                }
                // A plain QueueWatcher. The cache keeps it as the one instance passed to
                // QueueManager, PlaybackManager, the media session, the notification and the
                // widget updater.
                29 -> {
                    val queueWatcher = QueueWatcher()
                    return queueWatcher as T
                }
                // The equalizer is enabled from the stored "equalizer_enabled" flag, which counts
                // as false when the key is absent. The flag is read once, when this binding is
                // first built.
                30 -> {
                    val playbackPreferenceManager = component.playbackPreferenceManagerProvider.get()

                    val equalizerAudioProcessor = EqualizerAudioProcessor(
                        playbackPreferenceManager.preferences.getBoolean(
                            "equalizer_enabled",
                            false
                        )
                    )

                    // applyPreset runs before the saved custom band gains are copied into
                    // Equalizer.customPreset below, so it applies the custom preset's gains as
                    // they stood at that moment.
                    val preset = playbackPreferenceManager.preset
                    equalizerAudioProcessor.preset = preset
                    equalizerAudioProcessor.applyPreset()

                    // A missing "custom_preset_bands" key, or an adapter returning null, leaves
                    // json null and skips the merge. Parsing uses the settings store's lazily
                    // created band adapter.
                    val json = playbackPreferenceManager.preferences.getString(
                        "custom_preset_bands",
                        null
                    )?.let {
                        playbackPreferenceManager.lazyEqualizerBandsAdapter.value.fromJson(it)
                    }
                    if (json != null) {
                        // Bands are matched by equal frequency. Given saved bands [60 → gain 3,
                        // 230 → gain -2] and a customPreset holding 60 and 910, band 60 gets gain
                        // 3, band 910 keeps its gain, and the saved 230 band is dropped.
                        json.forEach { equalizerBand ->
                            Equalizer.customPreset.bands.forEach { presetBand ->
                                if (presetBand.frequency == equalizerBand.frequency) {
                                    presetBand.gain = equalizerBand.gain
                                }
                            }
                        }
                    }
                    return equalizerAudioProcessor as T
                }
                // SettingsStore shares binding 3's SharedPreferences and binding 13's Moshi. Its
                // equalizer band adapter is therefore built on the same Moshi as the Retrofit
                // converters.
                31 -> {
                    val settingsStore = SettingsStore(
                        component.sharedPreferencesProvider.get(),
                        component.moshiProvider.get()
                    )
                    return settingsStore as T
                }
                // Mode and preamp are read once, at first build. A stored preamp of 1.5f becomes
                // 1.5, and a missing key becomes 0.0. Later edits reach the processor only if
                // other code sets them on this cached instance.
                32 -> {
                    val playbackPreferenceManager = component.playbackPreferenceManagerProvider.get()
                    val replayGainMode = playbackPreferenceManager.replayGainMode
                    val preamp = playbackPreferenceManager.preferences.getFloat("preamp_gain", 0.0f).toDouble()
                    val replayGainAudioProcessor = ReplayGainAudioProcessor()
                    replayGainAudioProcessor.mode = replayGainMode
                    replayGainAudioProcessor.preamp = preamp
                    return replayGainAudioProcessor as T
                }
                // Kotlin's setOf keeps insertion order, so the set holds the Emby, Jellyfin and
                // Plex providers in that order. Each provider is a cached singleton built through
                // its own authentication chain.
                33 -> {
                    val embyPathProvider = component.embyMediaPathProvider.get()
                    val jellyfinPathProvider = component.jellyfinMediaPathProvider.get()
                    val plexPathProvider = component.plexMediaPathProvider.get()
                    val mediaPathProvider = MediaPathProvider(
                        setOf<RemoteMediaPathProvider>(embyPathProvider, jellyfinPathProvider, plexPathProvider)
                    )
                    return mediaPathProvider as T
                }
                // Emby paths combine the Emby authentication manager (10) with the Emby transcode
                // service (35), both derived from the Emby Retrofit in binding 12.
                34 -> {
                    val embyMediaPathProvider = EmbyMediaPathProvider(
                        component.authenticationManagerProvider.get(),
                        component.embyTranscodeServiceProvider.get()
                    )
                    return embyMediaPathProvider as T
                }
                35 -> {
                    val transcodeService =
                        component.embyRetrofitProvider.get().create(EmbyTranscodeService::class.java)
                    Preconditions.checkNotNullFromProvides(transcodeService)
                    return transcodeService as T
                }
                // The Jellyfin path provider uses the auth manager (17) and a transcode service
                // created from binding 19's Retrofit. It does not use the Emby Retrofit.
                36 -> {
                    val jellyfinMediaPathProvider = JellyfinMediaPathProvider(
                        component.authAuthenticationManagerProvider.get(),
                        component.jellyfinTranscodeServiceProvider.get()
                    )
                    return jellyfinMediaPathProvider as T
                }
                37 -> {
                    val transcodeService =
                        component.authRetrofitProvider.get().create(JellyfinTranscodeService::class.java)
                    Preconditions.checkNotNullFromProvides(transcodeService)
                    return transcodeService as T
                }
                // Unlike the Emby and Jellyfin path providers, the Plex one takes only its
                // authentication manager. No transcode service is resolved for it.
                38 -> {
                    val plexMediaPathProvider = PlexMediaPathProvider(
                        component.plexAuthenticationManagerProvider.get()
                    )
                    return plexMediaPathProvider as T
                }
                // Plex authentication uses the Plex user service (40) and the Plex credential
                // store (42). The store shares the single SecurePreferenceManager from binding 15.
                39 -> {
                    val plexAuthenticationManager = PlexAuthenticationManager(
                        component.plexUserServiceProvider.get(),
                        component.plexCredentialStoreProvider.get()
                    )
                    return plexAuthenticationManager as T
                }
                40 -> {
                    val userService = component.plexRetrofitProvider.get().create(PlexUserService::class.java)
                    Preconditions.checkNotNullFromProvides(userService)
                    return userService as T
                }
                // Built the same way as binding 19, yet it yields a separate Retrofit and a
                // separate copied client. The Plex services never share a Retrofit object with the
                // auth services.
                41 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val okHttpClient = component.okHttpClientProvider.get()
                    val moshi = component.moshiProvider.get()
                    val builder = Retrofit.Builder()
                    builder.baseUrl("http://localhost/")
                    val connectivityManager =
                        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                    builder.callAdapterFactories().add(NetworkConnectivityFactory(connectivityManager))
                    builder.converterFactories().add(MoshiConverterFactory.create(moshi))
                    val clientBuilder = okHttpClient.newBuilder()
                    clientBuilder.readTimeout(90L, TimeUnit.SECONDS)
                    builder.client(clientBuilder.build())
                    return builder.build() as T
                }
                42 -> {
                    val plexCredentialStore = PlexCredentialStore(component.securePreferenceManagerProvider.get())
                    return plexCredentialStore as T
                }
                // A plain PlaybackWatcherInstance. The cache makes it the single watcher shared by
                // audio focus, PlaybackManager, the media session, the notification, the service
                // controller, PlaybackWatcher and the widget updater.
                43 -> {
                    val playbackWatcherInstance = PlaybackWatcherInstance()
                    return playbackWatcherInstance as T
                }
                // The choice is made at runtime from the device's API level. For example, a device
                // on API 25 falls below Build.VERSION_CODES.O and gets LegacyAudioFocusHelper,
                // while API 26 or later gets ModernAudioFocusHelper.
                44 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val playbackWatcher = component.playbackWatcherInstanceProvider.get()
                    val audioFocusHelper: AudioFocusHelper
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        audioFocusHelper = ModernAudioFocusHelper(context, playbackWatcher)
                    } else {
                        audioFocusHelper = LegacyAudioFocusHelper(context, playbackWatcher)
                    }
                    return audioFocusHelper as T
                }
                // PlaybackManager resolves first, building its own LocalPlayback, before
                // createLocalPlayback builds a second one for RemoteControl. The HTTP server and
                // path provider come after.
                45 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val remoteControl = RemoteControl(
                        component.playbackManagerProvider.get(),
                        context,
                        component.httpServerProvider.get(),
                        AppComponent.createLocalPlayback(component),
                        component.mediaPathProviderProvider.get()
                    )
                    return remoteControl as T
                }
                // Resolving the server forces CastService (47), and through it the song repository
                // and the artwork image loader.
                46 -> {
                    val castService = component.castServiceProvider.get()
                    val httpServer = HttpServer(castService)
                    return httpServer as T
                }
                // Cast uses the shared song repository and image loader, so artwork loaded here
                // and for the widget comes from the same DefaultArtworkImageLoader.
                47 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val castService = CastService(
                        context,
                        component.songRepositoryProvider.get(),
                        component.artworkImageLoaderProvider.get()
                    )
                    return castService as T
                }
                // One image loader built on the application context and shared by the cast
                // service, media session, notification and widget.
                48 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val imageLoader = DefaultArtworkImageLoader(context)
                    return imageLoader as T
                }
                // Building the media session resolves PlaybackManager and every local repository.
                // The MediaItemProvider from the companion is new here and kept only inside this
                // cached manager.
                49 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val coroutineScope = component.coroutineScopeProvider.get()
                    val playbackManager = component.playbackManagerProvider.get()
                    val queueManager = component.queueManagerProvider.get()
                    val artistRepository = component.artistRepositoryProvider.get()
                    val albumRepository = component.albumRepositoryProvider.get()
                    val songRepository = component.songRepositoryProvider.get()
                    val genreRepository = component.genreRepositoryProvider.get()
                    val artworkImageLoader = component.artworkImageLoaderProvider.get()
                    val artworkCache = component.artworkCacheProvider.get()
                    val preferenceManager = component.preferenceManagerProvider.get()
                    val playbackWatcher = component.playbackWatcherInstanceProvider.get()
                    val queueWatcher = component.queueWatcherProvider.get()
                    val mediaItemProvider = AppComponent.createMediaItemProvider(component)
                    val mediaSessionManager = MediaSessionManager(
                        context,
                        artworkCache,
                        artworkImageLoader,
                        albumRepository,
                        artistRepository,
                        genreRepository,
                        songRepository,
                        playbackManager,
                        playbackWatcher,
                        mediaItemProvider,
                        queueManager,
                        queueWatcher,
                        preferenceManager,
                        coroutineScope
                    )
                    return mediaSessionManager as T
                }
                // Artist and album repositories both read through songDao on the shared database
                // and run on binding 6's scope.
                50 -> {
                    val database = component.mediaDatabaseProvider.get()
                    val coroutineScope = component.coroutineScopeProvider.get()
                    val artistRepository = LocalArtistRepository(coroutineScope, database.songDao())
                    return artistRepository as T
                }
                51 -> {
                    val database = component.mediaDatabaseProvider.get()
                    val coroutineScope = component.coroutineScopeProvider.get()
                    val albumRepository = LocalAlbumRepository(coroutineScope, database.songDao())
                    return albumRepository as T
                }
                // Genres are built on the song repository, not on a DAO, so they use the same
                // SongRepository instance as everything else.
                52 -> {
                    val genreRepository = LocalGenreRepository(
                        component.songRepositoryProvider.get(),
                        component.coroutineScopeProvider.get()
                    )
                    return genreRepository as T
                }
                // One cache object for the component's lifetime. The size argument is passed to
                // ArtworkCache as given.
                53 -> {
                    val artworkCache = ArtworkCache(10485760)
                    return artworkCache as T
                }
                // The controller wraps the shared PlaybackManager and watcher. Resolving it from
                // PlaybackInitializer therefore reuses the objects built for earlier bindings.
                54 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val playbackManager = component.playbackManagerProvider.get()
                    val playbackWatcherInstance = component.playbackWatcherInstanceProvider.get()
                    val playbackService = PlaybackServiceController(
                        context, playbackManager, playbackWatcherInstance
                    )
                    return playbackService as T
                }
                // The scanner pairs the cached KTagLib with the FileScanner from binding 56. Both
                // are created on first use of this binding.
                55 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val mediaScanner = MediaScanner(
                        context,
                        component.kTagLibProvider.get(),
                        component.fileScannerProvider.get()
                    )
                    return mediaScanner as T
                }
                56 -> {
                    val fileScanner = FileScanner()
                    return fileScanner as T
                }
                57 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val embyDatabase = EmbyDatabase(context)
                    return embyDatabase as T
                }
                // Binding 58 builds an EmbyItemsRepository, a different type from the
                // EmbyRepository that createEmbyRepository builds for binding 9. Both use the same
                // authentication manager and items service.
                58 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val itemsRepository = EmbyItemsRepository(
                        context,
                        component.authenticationManagerProvider.get(),
                        component.embyItemsServiceProvider.get()
                    )
                    return itemsRepository as T
                }
                // Uses the auth manager (17) and auth items service (21), the same instances
                // behind the JellyfinRepository created for binding 9.
                59 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val itemsRepository = JellyfinItemsRepository(
                        context,
                        component.authAuthenticationManagerProvider.get(),
                        component.authItemsServiceProvider.get()
                    )
                    return itemsRepository as T
                }
                // Plex items come from the Plex authentication manager and the items service of
                // binding 61, both derived from binding 41's Retrofit.
                60 -> {
                    val itemsRepository = PlexItemsRepository(
                        component.plexAuthenticationManagerProvider.get(),
                        component.plexItemsServiceProvider.get()
                    )
                    return itemsRepository as T
                }
                61 -> {
                    val itemsService = component.plexRetrofitProvider.get().create(PlexItemsService::class.java)
                    Preconditions.checkNotNullFromProvides(itemsService)
                    return itemsService as T
                }
                // SettingPreferenceStore wraps the shared GeneralPreferenceManager. The
                // application receives it in injectApplication.
                62 -> {
                    val settingPreferenceStore = SettingPreferenceStore(component.preferenceManagerProvider.get())
                    return settingPreferenceStore as T
                }
                // A new Random is seeded per call, but this branch runs only once per component
                // because of the cache. Two components would each hold their own value.
                63 -> {
                    val random = Random().nextLong()
                    return random as T
                }
                64 -> {
                    val settingsPrefs = SettingsPrefs(component.sharedPreferencesProvider.get())
                    return settingsPrefs as T
                }
                // PlaybackWatcher links the shared PlaybackManager with the shared watcher
                // instance. Requesting it first builds the whole playback chain of binding 27.
                65 -> {
                    val playbackWatcher = PlaybackWatcher(
                        component.playbackManagerProvider.get(),
                        component.playbackWatcherInstanceProvider.get()
                    )
                    return playbackWatcher as T
                }
                // Building the notification resolves the media session manager (49), and with it
                // every repository and the playback chain.
                66 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    val playbackManager = component.playbackManagerProvider.get()
                    val queueManager = component.queueManagerProvider.get()
                    val mediaSessionManager = component.mediaSessionManagerProvider.get()
                    val playbackWatcher = component.playbackWatcherInstanceProvider.get()
                    val queueWatcher = component.queueWatcherProvider.get()
                    val artworkCache = component.artworkCacheProvider.get()
                    val artworkImageLoader = component.artworkImageLoaderProvider.get()
                    // The non-null assertion throws NullPointerException if no NotificationManager
                    // is returned. The exception leaves this binding unbuilt, so the next get
                    // tries again.
                    val notificationManager =
                        ContextCompat.getSystemService(context, NotificationManager::class.java)!!
                    val notificationPlayback = NotificationPlayback(
                        context,
                        notificationManager,
                        playbackManager,
                        queueManager,
                        mediaSessionManager,
                        playbackWatcher,
                        queueWatcher,
                        artworkCache,
                        artworkImageLoader
                    )
                    return notificationPlayback as T
                }
                67 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                    return ContextCompat.getSystemService(context, AudioManager::class.java) as T
                }
                else -> {
                    // Any id outside 0 to 67 reaches this branch, and the AssertionError carries
                    // the id.
                    throw AssertionError(id)
                }
            }
        }
    }

    /**
     * Helpers for objects that no field stores. Each call reads cached dependencies but returns a
     * new instance.
     */
    companion object {
        @JvmStatic
        fun createEmbyRepository(appComponent: AppComponent): EmbyRepository {
            return EmbyRepository(
                appComponent.authenticationManagerProvider.get(),
                appComponent.embyCredentialStoreProvider.get(),
                appComponent.embyItemsServiceProvider.get()
            )
        }

        @JvmStatic
        fun createLocalPlayback(appComponent: AppComponent): LocalPlayback {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder)
            return LocalPlayback(
                context, appComponent.equalizerAudioProcessorProvider.get(),
                appComponent.replayGainAudioProcessorProvider.get(),
                appComponent.mediaPathProviderProvider.get()
            )
        }

        @JvmStatic
        fun createJellyfinRepository(appComponent: AppComponent): JellyfinRepository {
            return JellyfinRepository(
                appComponent.authAuthenticationManagerProvider.get(),
                appComponent.authItemsServiceProvider.get(),
                appComponent.authCredentialStoreProvider.get()
            )
        }

        @JvmStatic
        fun createMediaItemProvider(appComponent: AppComponent): MediaItemProvider {
            return MediaItemProvider(
                appComponent.playlistRepositoryProvider.get(),
                appComponent.artistRepositoryProvider.get(),
                appComponent.albumRepositoryProvider.get(),
                appComponent.songRepositoryProvider.get()
            )
        }
    }
}
