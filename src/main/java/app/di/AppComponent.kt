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
import com.google.android.gms.internal.cast.d2_2
import com.simplecityapps.ktaglib.KTagLib
import com.simplecityapps.localmediaprovider.local.data.room.database.MediaDatabase
import com.simplecityapps.mediaprovider.worker.MediaImportWorker
import com.simplecityapps.mediaprovider.worker.MediaImportWorker_AssistedFactory
import com.simplecityapps.playback.NotificationPlayback
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.playback.PlaybackService
import com.simplecityapps.playback.dsp.equalizer.EqualizerBand
import com.simplecityapps.shuttle.ShuttleApplication
import com.simplecityapps.shuttle.appinitializers.CrashReportingInitializer
import com.simplecityapps.shuttle.ui.widgets.WidgetProvider
import com.simplecityapps.shuttle.ui.widgets.WidgetUpdater
import com.squareup.moshi.Moshi
import connectivity.NetworkConnectivityFactory
import core.AppModule
import core.ArtworkCache
import core.PreferenceModule
import eh.x_2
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
import og.a0_2
import og.g0_2
import og.k1_2
import p7.n0_2
import p7.o0_2
import playbackstate.AudioOffloadSupportProvider
import playbackstate.PlaybackWatcherInstance
import playlist.PlaylistRepository
import plex.JellyfinAuthenticationManager
import plex.PlexAuthenticationManager
import plex.PlexCredentialStore
import plex.PlexMediaPathProvider
import plexapi.JellyfinItemsService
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
import java.util.concurrent.TimeUnit

/**
 * Holds one provider field per binding. Each field pairs this component with an integer id, and
 * ProviderFactory.get builds the object for that id. A new binding therefore needs a field and a
 * matching branch with the same id. The ids in use run from 0 to 66 with no gaps. Id 23 is the
 * only one wrapped through jd.b.a instead of android.support.v4.media.j_2.h.
 */
class AppComponent(
    val mainModule: eh.b,
    val playbackModule: PlaybackModule,
    val appScopeModule: AppScopeModule,
    val appModule: AppModule,
    val networkModule: d2_2,
    val preferenceModule: PreferenceModule,
    val kTagLibModule: AppScopeModule,
    val retrofitModule: RetrofitModule,
    val authModuleJellyfin: AuthModuleJellyfin,
    val plexModule: PlexModule,
    val hiltModule: g0_2,
    val contextHolder: gd.a_2
) : ComponentBase() {

    val selfComponent: AppComponent = this

    /**
     * These fields are assigned in declaration order while the constructor is still running. A
     * get() made before construction ends could reach a field declared further down that is still
     * null. Binding 1 is built by InterceptorFactory.provideInterceptor and handed to
     * OkHttpClientFactory.provideOkHttpClient by binding 0.
     */
    val savedStateRegistry: kd.a_2<rh.a_2> = android.support.v4.media.j_2.h(this, 1)
    val okHttpClientProvider: kd.a_2<x_2> = android.support.v4.media.j_2.h(this, 0)
    val sharedPreferencesProvider: kd.a_2<SharedPreferences> = android.support.v4.media.j_2.h(this, 3)
    val preferenceManagerProvider: kd.a_2<GeneralPreferenceManager> = android.support.v4.media.j_2.h(this, 2)
    val mediaDatabaseProvider: kd.a_2<MediaDatabase> = android.support.v4.media.j_2.h(this, 5)
    /**
     * retrofitProvider holds binding 7, the value from JobFactory.provideJob.
     * appCoroutineScopeProvider holds binding 8, the value from provideDispatcher. Binding 6
     * combines both into the CoroutineScope that most repositories, the managers and the
     * application share.
     */
    val retrofitProvider: kd.a_2<k1_2> = android.support.v4.media.j_2.h(this, 7)
    val appCoroutineScopeProvider: kd.a_2<a0_2> = android.support.v4.media.j_2.h(this, 8)
    val coroutineScopeProvider: kd.a_2<CoroutineScope> = android.support.v4.media.j_2.h(this, 6)
    val songRepositoryProvider: kd.a_2<SongRepository> = android.support.v4.media.j_2.h(this, 4)
    val moshiProvider: kd.a_2<Moshi> = android.support.v4.media.j_2.h(this, 13)
    val retrofitBuilderProvider: kd.a_2<uh.a0_2> = android.support.v4.media.j_2.h(this, 12)
    val embyRetrofitProvider: kd.a_2<EmbyUserService> = android.support.v4.media.j_2.h(this, 11)
    val securePreferenceManagerProvider: kd.a_2<SecurePreferenceManager> = android.support.v4.media.j_2.h(this, 15)
    val embyAuthProvider: kd.a_2<EmbyCredentialStore> = android.support.v4.media.j_2.h(this, 14)
    val authenticationManagerProvider: kd.a_2<EmbyAuthenticationManager> = android.support.v4.media.j_2.h(this, 10)
    val embyItemsServiceProvider: kd.a_2<EmbyItemsService> = android.support.v4.media.j_2.h(this, 16)
    val authRetrofitProvider: kd.a_2<uh.a0_2> = android.support.v4.media.j_2.h(this, 19)
    val authUserServiceProvider: kd.a_2<AuthUserService> = android.support.v4.media.j_2.h(this, 18)
    val authCredentialStoreProvider: kd.a_2<AuthCredentialStore> = android.support.v4.media.j_2.h(this, 20)
    val authAuthenticationManagerProvider: kd.a_2<AuthAuthenticationManager> = android.support.v4.media.j_2.h(this, 17)
    val authItemsServiceProvider: kd.a_2<AuthItemsService> = android.support.v4.media.j_2.h(this, 21)
    val playbackRepositoryProvider: kd.a_2<PlaybackRepository> = android.support.v4.media.j_2.h(this, 9)
    val kTagLibProvider: kd.a_2<KTagLib> = android.support.v4.media.j_2.h(this, 22)
    val playlistRepositoryProvider: kd.a_2<PlaylistRepository> = android.support.v4.media.j_2.h(this, 25)
    val mediaImporterProvider: kd.a_2<MediaImporter> = android.support.v4.media.j_2.h(this, 24)
    /**
     * The factory for id 23 resolves its MediaImporter only when a worker is created, not when
     * this field is assigned.
     */
    val mediaImportWorkerFactoryProvider: kd.a_2<MediaImportWorker_AssistedFactory> =
        jd.b.a(ProviderFactory<MediaImportWorker_AssistedFactory>(this, 23))
    val generalSettingsProvider: kd.a_2<GeneralSettings> = android.support.v4.media.j_2.h(this, 26)
    val queueWatcherProvider: kd.a_2<QueueWatcher> = android.support.v4.media.j_2.h(this, 29)
    val queueManagerProvider: kd.a_2<QueueManager> = android.support.v4.media.j_2.h(this, 28)
    val playbackPreferenceManagerProvider: kd.a_2<SettingsStore> = android.support.v4.media.j_2.h(this, 31)
    val equalizerAudioProcessorProvider: kd.a_2<EqualizerAudioProcessor> = android.support.v4.media.j_2.h(this, 30)
    val replayGainAudioProcessorProvider: kd.a_2<ReplayGainAudioProcessor> = android.support.v4.media.j_2.h(this, 32)
    val embyTranscodeServiceProvider: kd.a_2<EmbyTranscodeService> = android.support.v4.media.j_2.h(this, 35)
    val embyMediaPathProvider: kd.a_2<EmbyMediaPathProvider> = android.support.v4.media.j_2.h(this, 34)
    val jellyfinTranscodeServiceProvider: kd.a_2<JellyfinTranscodeService> = android.support.v4.media.j_2.h(this, 37)
    val jellyfinMediaPathProvider: kd.a_2<JellyfinMediaPathProvider> = android.support.v4.media.j_2.h(this, 36)
    val plexRetrofitProvider: kd.a_2<uh.a0_2> = android.support.v4.media.j_2.h(this, 41)
    val plexUserServiceProvider: kd.a_2<PlexUserService> = android.support.v4.media.j_2.h(this, 40)
    val plexCredentialStoreProvider: kd.a_2<PlexCredentialStore> = android.support.v4.media.j_2.h(this, 42)
    val plexAuthenticationManagerProvider: kd.a_2<PlexAuthenticationManager> = android.support.v4.media.j_2.h(this, 39)
    val plexMediaPathProvider: kd.a_2<PlexMediaPathProvider> = android.support.v4.media.j_2.h(this, 38)
    val mediaPathProviderProvider: kd.a_2<MediaPathProvider> = android.support.v4.media.j_2.h(this, 33)
    val playbackWatcherInstanceProvider: kd.a_2<PlaybackWatcherInstance> = android.support.v4.media.j_2.h(this, 43)
    val audioFocusHelperProvider: kd.a_2<AudioFocusHelper> = android.support.v4.media.j_2.h(this, 44)
    val playbackManagerProvider: kd.a_2<PlaybackManager> = android.support.v4.media.j_2.h(this, 27)
    val artworkImageLoaderProvider: kd.a_2<ArtworkImageLoader> = android.support.v4.media.j_2.h(this, 48)
    val castServiceProvider: kd.a_2<CastService> = android.support.v4.media.j_2.h(this, 47)
    val httpServerProvider: kd.a_2<HttpServer> = android.support.v4.media.j_2.h(this, 46)
    val remoteControlProvider: kd.a_2<RemoteControl> = android.support.v4.media.j_2.h(this, 45)
    val artistRepositoryProvider: kd.a_2<ArtistRepository> = android.support.v4.media.j_2.h(this, 50)
    val albumRepositoryProvider: kd.a_2<AlbumRepository> = android.support.v4.media.j_2.h(this, 51)
    val genreRepositoryProvider: kd.a_2<GenreRepository> = android.support.v4.media.j_2.h(this, 52)
    val artworkCacheProvider: kd.a_2<LruCache<String, Bitmap>> = android.support.v4.media.j_2.h(this, 53)
    val mediaSessionManagerProvider: kd.a_2<MediaSessionManager> = android.support.v4.media.j_2.h(this, 49)
    val playbackServiceProvider: kd.a_2<PlaybackService> = android.support.v4.media.j_2.h(this, 54)
    val fileScannerProvider: kd.a_2<FileScanner> = android.support.v4.media.j_2.h(this, 56)
    val mediaScannerProvider: kd.a_2<MediaScanner> = android.support.v4.media.j_2.h(this, 55)
    val embyDatabaseProvider: kd.a_2<EmbyDatabase> = android.support.v4.media.j_2.h(this, 57)
    val itemsRepositoryProvider: kd.a_2<EmbyItemsRepository> = android.support.v4.media.j_2.h(this, 58)
    val jellyfinRepositoryProvider: kd.a_2<JellyfinItemsRepository> = android.support.v4.media.j_2.h(this, 59)
    val jellyfinItemsServiceProvider: kd.a_2<JellyfinItemsService> = android.support.v4.media.j_2.h(this, 61)
    val jellyfinAuthProvider: kd.a_2<JellyfinAuthenticationManager> = android.support.v4.media.j_2.h(this, 60)
    val preferenceStoreProvider: kd.a_2<SettingPreferenceStore> = android.support.v4.media.j_2.h(this, 62)
    /**
     * Binding 63 calls Random().nextLong(), so the value can be any long, including zero and
     * negative numbers.
     */
    val randomIdProvider: kd.a_2<Long> = android.support.v4.media.j_2.h(this, 63)
    val preferenceProvider: kd.a_2<SettingsPrefs> = android.support.v4.media.j_2.h(this, 64)
    val playbackWatcherProvider: kd.a_2<PlaybackWatcher> = android.support.v4.media.j_2.h(this, 65)
    val notificationPlaybackProvider: kd.a_2<NotificationPlayback> = android.support.v4.media.j_2.h(this, 66)

    override val coroutineScope: CoroutineScope
        get() = coroutineScopeProvider.get()

    /**
     * Builds a new ComponentHolder on every read. The component it wraps is this one.
     */
    override val componentBuilder: ComponentHolder
        get() = ComponentHolder(selfComponent)

    override val playbackRepository: PlaybackRepository
        get() = playbackRepositoryProvider.get()

    override val kTagLib: KTagLib
        get() = kTagLibProvider.get()

    override val preferenceManager: GeneralPreferenceManager
        get() = preferenceManagerProvider.get()

    /**
     * Returns binding 0, the value from OkHttpClientFactory.provideOkHttpClient.
     */
    override val retrofitService: x_2
        get() = okHttpClientProvider.get()

    /**
     * Returns the static o0_2.i. No provider is involved.
     */
    override val appLifecycle: o0_2
        get() {
            val m = p7.s_2.c
            return o0_2.i
        }

    override val songRepository: SongRepository
        get() = songRepositoryProvider.get()

    /**
     * Builds a new ActivityInjector on every read, each wrapping this component.
     */
    override val injector: ActivityInjector
        get() = ActivityInjector(selfComponent)

    override fun injectApplication(application: ShuttleApplication) {
        val workerFactoryProvider = mediaImportWorkerFactoryProvider
        // Hilt's worker factory finds an assisted factory by the worker's fully-qualified class
        // name. This string, and the same key in the pair passed to provideFactory below, must
        // both stay equal to MediaImportWorker's package and name. If either drifts, the factory
        // given to application.workerFactory has no entry for that worker.
        fg.p_2.e("com.simplecityapps.mediaprovider.worker.MediaImportWorker", workerFactoryProvider)
        application.workerFactory =
            WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
                n0_2.g(
                    1,
                    arrayOf(
                        "com.simplecityapps.mediaprovider.worker.MediaImportWorker",
                        workerFactoryProvider
                    )
                )
            )
        val crashReportingInitializer = CrashReportingInitializer(preferenceManagerProvider.get())
        val generalSettingsInitializer = GeneralSettingsInitializer(generalSettingsProvider.get())
        // The playback, widget and media-provider initializers each read contextHolder.a
        // separately.
        val playbackContext = contextHolder.a
        h1.o.c(playbackContext)
        // Building PlaybackInitializer resolves PlaybackManager, RemoteControl,
        // MediaSessionManager and PlaybackService here. A failure in any of those bindings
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
        val widgetContext = contextHolder.a
        h1.o.c(widgetContext)
        val widgetInitializer = WidgetInitializer(
            WidgetUpdater(
                widgetContext,
                playbackWatcherInstanceProvider.get(),
                queueWatcherProvider.get()
            )
        )
        val mediaProviderContext = contextHolder.a
        h1.o.c(mediaProviderContext)
        val mediaProviderInitializer = MediaProviderInitializer(
            mediaProviderContext,
            mediaImporterProvider.get(),
            preferenceManagerProvider.get(),
            playbackPreferenceManagerProvider.get(),
            mediaScannerProvider.get(),
            embyDatabaseProvider.get(),
            itemsRepositoryProvider.get(),
            jellyfinRepositoryProvider.get(),
            jellyfinAuthProvider.get()
        )
        val playbackScopeInitializer =
            PlaybackScopeInitializer(playbackManagerProvider.get(), coroutineScopeProvider.get())
        val preferencesInitializers = arrayOf<AppInitializer>(
            PreferencesInitializer(
                preferenceManagerProvider.get(),
                coroutineScopeProvider.get()
            )
        )
        val m = p7.s_2.c
        // The 7 given to p7.s_2.B equals the element count: six initializers listed directly, plus
        // the one spread from preferencesInitializers. Adding or removing an initializer means
        // changing this count to match. The list order here is the order in which AppInitializers
        // receives them.
        application.initializers =
            AppInitializers(
                p7.s_2.B(
                    7,
                    arrayOf<Any>(
                        crashReportingInitializer,
                        generalSettingsInitializer,
                        playbackInitializer,
                        widgetInitializer,
                        mediaProviderInitializer,
                        playbackScopeInitializer,
                        *preferencesInitializers
                    )
                )
            )
        application.preferenceManager = preferenceManagerProvider.get()
        application.preferenceStore = preferenceStoreProvider.get()
        application.appCoroutineScope = coroutineScopeProvider.get()
    }

    override fun injectWidget(widget: WidgetProvider) {
        widget.playbackManager = playbackManagerProvider.get()
        widget.queueManager = queueManagerProvider.get()
        widget.artworkCache = artworkCacheProvider.get()
        widget.preferenceManager = preferenceManagerProvider.get()
        widget.artworkImageLoader = artworkImageLoaderProvider.get()
    }

    // Creates the binding registered under the given id.
    class ProviderFactory<T>(val component: AppComponent, val id: Int) :
        kd.a_2<T> {

        /**
         * id selects the binding, matching the id given with the field in AppComponent. The cast
         * to T is unchecked. Asking for a T that does not match the id's type fails with
         * ClassCastException where the value is used, not here.
         */
        override fun get(): T {
            when (id) {
                0 -> {
                    val okHttpClient = OkHttpClientFactory.provideOkHttpClient(
                        component.appModule,
                        component.savedStateRegistry.get()
                    )
                    return okHttpClient as T
                }
                1 -> {
                    val interceptor = InterceptorFactory.provideInterceptor(component.appModule)
                    return interceptor as T
                }
                2 -> {
                    val preferenceManager = PreferenceManagerFactory.provideGeneralPreferenceManager(
                        component.preferenceModule,
                        component.sharedPreferencesProvider.get()
                    )
                    return preferenceManager as T
                }
                3 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val sharedPreferences = SharedPreferencesFactory.provideSharedPreferences(
                        component.preferenceModule,
                        context
                    )
                    return sharedPreferences as T
                }
                4 -> {
                    val songRepository = SharedPreferencesFactory.provideSongRepository(
                        component.appScopeModule,
                        component.mediaDatabaseProvider.get(),
                        component.coroutineScopeProvider.get()
                    )
                    return songRepository as T
                }
                // The song (4), playlist (25), artist (50) and album (51) repositories all read
                // from this database. The genre repository (52) goes through the song repository
                // instead.
                5 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val database = OkHttpClientFactory.provideMediaDatabase(component.appScopeModule, context)
                    return database as T
                }
                6 -> {
                    val coroutineScope = CoroutineScopeFactory.provideCoroutineScope(
                        component.networkModule,
                        component.retrofitProvider.get(),
                        component.appCoroutineScopeProvider.get()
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
                // Both repositories passed here are built by the companion helpers each time this
                // branch runs: an EmbyRepository and a JellyfinRepository.
                9 -> {
                    val playbackRepository = InterceptorFactory.providePlaybackRepository(
                        component.hiltModule,
                        AppComponent.createDspRepository(component),
                        AppComponent.createSongRepositoryFactory(component)
                    )
                    return playbackRepository as T
                }
                10 -> {
                    val authenticationManager = PreferenceManagerFactory.provideAuthenticationManager(
                        component.retrofitModule,
                        component.embyRetrofitProvider.get(),
                        component.embyAuthProvider.get()
                    )
                    return authenticationManager as T
                }
                // Bindings 11, 16 and 35 create their services from binding 12's Retrofit.
                // Bindings 18, 21 and 37 use binding 19, and bindings 40 and 61 use binding 41.
                11 -> {
                    val userService = component.retrofitBuilderProvider.get().b(EmbyUserService::class.java)
                    h1.o.c(userService)
                    return userService as T
                }
                12 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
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
                // The credential stores of bindings 14, 20 and 42 are all built on this manager.
                15 -> {
                    val preferenceModule = component.preferenceModule
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    // On failure the encrypted file is cleared and recreated; the default preferences are the last resort.
                    val sharedPreferences = preferenceModule.createSecurePreferences(context) ?: run {
                        // Mode 0 is Context.MODE_PRIVATE. commit() writes synchronously, so the
                        // file is already empty when createSecurePreferences runs a second time.
                        // Every value that was stored in encrypted_preferences is lost by this
                        // recovery.
                        context.getSharedPreferences("encrypted_preferences", 0)
                            .edit().clear().commit()
                        preferenceModule.createSecurePreferences(context)
                    } ?: PreferenceManager.getDefaultSharedPreferences(context)
                    // If both attempts return null, this manager wraps the app's default
                    // preferences. The credential stores built on it (bindings 14, 20 and 42) then
                    // read and write that file.
                    val securePreferenceManager = SecurePreferenceManager(sharedPreferences)
                    return securePreferenceManager as T
                }
                16 -> {
                    val itemsService = component.retrofitBuilderProvider.get().b(EmbyItemsService::class.java)
                    h1.o.c(itemsService)
                    return itemsService as T
                }
                17 -> {
                    val am = AuthAuthenticationManager(
                        component.authUserServiceProvider.get(),
                        component.authCredentialStoreProvider.get()
                    )
                    return am as T
                }
                18 -> {
                    val userService = component.authRetrofitProvider.get().b(AuthUserService::class.java)
                    h1.o.c(userService)
                    return userService as T
                }
                // Bindings 19 and 41 build their Retrofit instances by identical steps, from
                // binding 0's client and binding 13's Moshi. They differ only in the field that
                // holds the result.
                19 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val okHttpClient = component.okHttpClientProvider.get()
                    val moshi = component.moshiProvider.get()
                    val builder = uh.a0_2.b()
                    builder.a()
                    val connectivityManager =
                        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                    // getSystemService returns null when the service is unavailable. The result
                    // reaches NetworkConnectivityFactory as returned, whereas binding 66 applies
                    // !! to its system service.
                    builder.d.add(NetworkConnectivityFactory(connectivityManager))
                    builder.c.add(vh.a_2(moshi))
                    val clientBuilder = okHttpClient.c()
                    clientBuilder.a(90L, TimeUnit.SECONDS)
                    builder.a = x_2(clientBuilder)
                    return builder.b() as T
                }
                20 -> {
                    val amCredentialStore = AuthCredentialStore(component.securePreferenceManagerProvider.get())
                    return amCredentialStore as T
                }
                21 -> {
                    val itemsService = component.authRetrofitProvider.get().b(AuthItemsService::class.java)
                    h1.o.c(itemsService)
                    return itemsService as T
                }
                22 -> {
                    val kTagLib = KTagLib()
                    return kTagLib as T
                }
                23 -> {
                    // mediaImporterProvider.get() runs inside create, once for each worker this
                    // factory makes. The importer is therefore resolved when a worker is created,
                    // not when binding 23 is built.
                    val workerFactory = object : MediaImportWorker_AssistedFactory {
                        override fun create(
                            appContext: Context,
                            params: WorkerParameters
                        ): ListenableWorker {
                            return MediaImportWorker(
                                appContext,
                                params,
                                this@ProviderFactory.component.mediaImporterProvider.get()
                            )
                        }
                    }
                    return workerFactory as T
                }
                24 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val mediaImporter = MediaImporter(
                        context,
                        component.songRepositoryProvider.get(),
                        component.playlistRepositoryProvider.get(),
                        component.preferenceManagerProvider.get()
                    )
                    return mediaImporter as T
                }
                25 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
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
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val generalSettings = GeneralSettings(
                        context,
                        component.preferenceManagerProvider.get()
                    )
                    return generalSettings as T
                }
                // createEqualizerProcessor constructs a new LocalPlayback on every call.
                // RemoteControl (binding 45) calls it as well, so RemoteControl and
                // PlaybackManager hold two different LocalPlayback objects. The audioManager from
                // getSystemService may be null and is passed on as returned.
                27 -> {
                    val queueManager = component.queueManagerProvider.get()
                    val playback = AppComponent.createEqualizerProcessor(component)
                    val playbackWatcher = component.playbackWatcherInstanceProvider.get()
                    val audioFocusHelper = component.audioFocusHelperProvider.get()
                    val playbackPreferenceManager = component.playbackPreferenceManagerProvider.get()
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val audioOffloadSupportProvider = AudioOffloadSupportProvider(context)
                    val coroutineScope = component.coroutineScopeProvider.get()
                    val queueWatcher = component.queueWatcherProvider.get()
                    val audioContext = component.contextHolder.a
                    h1.o.c(audioContext)
                    val audioManager = ContextCompat.getSystemService(audioContext, AudioManager::class.java)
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
                28 -> {
                    val service = QueueManager(
                        component.queueWatcherProvider.get(),
                        component.preferenceManagerProvider.get()
                    )
                    return service as T
                }
                29 -> {
                    val queueWatcher = QueueWatcher()
                    return queueWatcher as T
                }
                30 -> {
                    val playbackPreferenceManager = component.playbackPreferenceManagerProvider.get()

                    val equalizerAudioProcessor = EqualizerAudioProcessor(
                        playbackPreferenceManager.preferences.getBoolean(
                            "equalizer_enabled",
                            false
                        )
                    )

                    val preset = playbackPreferenceManager.preset
                    equalizerAudioProcessor.preset = preset
                    equalizerAudioProcessor.applyPreset()

                    // With no "custom_preset_bands" entry the let block is skipped, json stays
                    // null, and Equalizer.customPreset keeps whatever gains it already holds.
                    val json = playbackPreferenceManager.preferences.getString(
                        "custom_preset_bands",
                        null as String?
                    )?.let {
                        // lazyEqualizerBandsAdapter is built on its first .value access, so the
                        // first run of this branch pays for creating it.
                        playbackPreferenceManager.lazyEqualizerBandsAdapter.value.a(it) as List<EqualizerBand>?
                    }
                    // Each stored band copies its gain onto the custom-preset band with the same
                    // frequency. For example, a stored band at frequency 60 with gain 3 sets the
                    // preset's 60 band to gain 3. A stored band whose frequency matches no preset
                    // band is ignored. Equalizer.customPreset is reached through the type, not
                    // through this processor, so the gains written here are seen by every user of
                    // that preset.
                    if (json != null) {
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
                31 -> {
                    val settingsStore = SettingsStore(
                        component.sharedPreferencesProvider.get(),
                        component.moshiProvider.get()
                    )
                    return settingsStore as T
                }
                32 -> {
                    val playbackPreferenceManager = component.playbackPreferenceManagerProvider.get()
                    val replayGainMode = playbackPreferenceManager.replayGainMode
                    // A missing "preamp_gain" gives 0.0. The Float is widened to Double, which
                    // keeps the float's exact value: 0.1f becomes 0.10000000149011612, not 0.1.
                    val preamp = playbackPreferenceManager.preferences.getFloat("preamp_gain", 0.0f).toDouble()
                    val replayGainAudioProcessor = ReplayGainAudioProcessor()
                    replayGainAudioProcessor.mode = replayGainMode
                    replayGainAudioProcessor.preamp = preamp
                    return replayGainAudioProcessor as T
                }
                // setOf keeps insertion order, so the set MediaPathProvider receives iterates
                // Emby, Jellyfin, then Plex.
                33 -> {
                    val embyPathProvider = component.embyMediaPathProvider.get()
                    val jellyfinPathProvider = component.jellyfinMediaPathProvider.get()
                    val plexPathProvider = component.plexMediaPathProvider.get()
                    val mediaPathProvider = MediaPathProvider(
                        setOf<RemoteMediaPathProvider>(embyPathProvider, jellyfinPathProvider, plexPathProvider)
                    )
                    return mediaPathProvider as T
                }
                34 -> {
                    val embyMediaPathProvider = EmbyMediaPathProvider(
                        component.authenticationManagerProvider.get(),
                        component.embyTranscodeServiceProvider.get()
                    )
                    return embyMediaPathProvider as T
                }
                35 -> {
                    val transcodeService =
                        component.retrofitBuilderProvider.get().b(EmbyTranscodeService::class.java)
                    h1.o.c(transcodeService)
                    return transcodeService as T
                }
                // Built from bindings 17 and 37, both resting on binding 19's Retrofit.
                36 -> {
                    val jellyfinMediaPathProvider = JellyfinMediaPathProvider(
                        component.authAuthenticationManagerProvider.get(),
                        component.jellyfinTranscodeServiceProvider.get()
                    )
                    return jellyfinMediaPathProvider as T
                }
                37 -> {
                    val transcodeService =
                        component.authRetrofitProvider.get().b(JellyfinTranscodeService::class.java)
                    h1.o.c(transcodeService)
                    return transcodeService as T
                }
                // Takes only the Plex authentication manager. Unlike the Emby and Jellyfin path
                // providers, it receives no transcode service.
                38 -> {
                    val plexMediaPathProvider = PlexMediaPathProvider(
                        component.plexAuthenticationManagerProvider.get()
                    )
                    return plexMediaPathProvider as T
                }
                39 -> {
                    val plexAuthenticationManager = PlexAuthenticationManager(
                        component.plexUserServiceProvider.get(),
                        component.plexCredentialStoreProvider.get()
                    )
                    return plexAuthenticationManager as T
                }
                40 -> {
                    val userService = component.plexRetrofitProvider.get().b(PlexUserService::class.java)
                    h1.o.c(userService)
                    return userService as T
                }
                41 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val okHttpClient = component.okHttpClientProvider.get()
                    val moshi = component.moshiProvider.get()
                    val builder = uh.a0_2.b()
                    builder.a()
                    val connectivityManager =
                        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                    builder.d.add(NetworkConnectivityFactory(connectivityManager))
                    builder.c.add(vh.a_2(moshi))
                    val clientBuilder = okHttpClient.c()
                    clientBuilder.a(90L, TimeUnit.SECONDS)
                    builder.a = x_2(clientBuilder)
                    return builder.b() as T
                }
                42 -> {
                    val plexCredentialStore = PlexCredentialStore(component.securePreferenceManagerProvider.get())
                    return plexCredentialStore as T
                }
                43 -> {
                    val playbackWatcherInstance = PlaybackWatcherInstance()
                    return playbackWatcherInstance as T
                }
                44 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val playbackWatcher = component.playbackWatcherInstanceProvider.get()
                    val audioFocusHelper: AudioFocusHelper
                    // API 26 is Android 8.0. Devices below it get LegacyAudioFocusHelper. Both
                    // helpers receive the same PlaybackWatcherInstance binding.
                    if (Build.VERSION.SDK_INT >= 26) {
                        audioFocusHelper = ModernAudioFocusHelper(context, playbackWatcher)
                    } else {
                        audioFocusHelper = LegacyAudioFocusHelper(context, playbackWatcher)
                    }
                    return audioFocusHelper as T
                }
                45 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val remoteControl = RemoteControl(
                        component.playbackManagerProvider.get(),
                        context,
                        component.httpServerProvider.get(),
                        AppComponent.createEqualizerProcessor(component),
                        component.mediaPathProviderProvider.get()
                    )
                    return remoteControl as T
                }
                // HttpServer depends on CastService (47), which depends on the artwork loader
                // (48). Resolving RemoteControl (45) builds that whole chain.
                46 -> {
                    val castService = component.castServiceProvider.get()
                    val httpServer = HttpServer(castService)
                    return httpServer as T
                }
                47 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val castService = CastService(
                        context,
                        component.songRepositoryProvider.get(),
                        component.artworkImageLoaderProvider.get()
                    )
                    return castService as T
                }
                48 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val imageLoader = DefaultArtworkImageLoader(context)
                    return imageLoader as T
                }
                49 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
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
                    val mediaItemProvider = AppComponent.createPlaylistService(component)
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
                52 -> {
                    val genreRepository = LocalGenreRepository(
                        component.songRepositoryProvider.get(),
                        component.coroutineScopeProvider.get()
                    )
                    return genreRepository as T
                }
                53 -> {
                    // 10485760 is 10 × 1024 × 1024.
                    val artworkCache = ArtworkCache(10485760)
                    return artworkCache as T
                }
                54 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val playbackManager = component.playbackManagerProvider.get()
                    val playbackWatcherInstance = component.playbackWatcherInstanceProvider.get()
                    val playbackService = PlaybackService(
                        context, playbackManager, playbackWatcherInstance
                    )
                    return playbackService as T
                }
                55 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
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
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val embyDatabase = EmbyDatabase(context)
                    return embyDatabase as T
                }
                58 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val itemsRepository = EmbyItemsRepository(
                        context,
                        component.authenticationManagerProvider.get(),
                        component.embyItemsServiceProvider.get()
                    )
                    return itemsRepository as T
                }
                59 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val itemsRepository = JellyfinItemsRepository(
                        context,
                        component.authAuthenticationManagerProvider.get(),
                        component.authItemsServiceProvider.get()
                    )
                    return itemsRepository as T
                }
                // Combines binding 39, the Plex authentication manager, with binding 61, whose
                // service comes from binding 41's Retrofit.
                60 -> {
                    val authenticationManager = JellyfinAuthenticationManager(
                        component.plexAuthenticationManagerProvider.get(),
                        component.jellyfinItemsServiceProvider.get()
                    )
                    return authenticationManager as T
                }
                61 -> {
                    val itemsService = component.plexRetrofitProvider.get().b(JellyfinItemsService::class.java)
                    h1.o.c(itemsService)
                    return itemsService as T
                }
                62 -> {
                    val settingPreferenceStore = SettingPreferenceStore(component.preferenceManagerProvider.get())
                    return settingPreferenceStore as T
                }
                63 -> {
                    // A new Random is created each time this branch runs.
                    val random = Random().nextLong()
                    return random as T
                }
                64 -> {
                    val settingsPrefs = SettingsPrefs(component.sharedPreferencesProvider.get())
                    return settingsPrefs as T
                }
                65 -> {
                    val playbackWatcher = PlaybackWatcher(
                        component.playbackManagerProvider.get(),
                        component.playbackWatcherInstanceProvider.get()
                    )
                    return playbackWatcher as T
                }
                // Resolving this binding also resolves MediaSessionManager (49), and through it
                // PlaybackManager (27) and the song, album, artist and genre repositories.
                66 -> {
                    val context = component.contextHolder.a
                    h1.o.c(context)
                    val playbackManager = component.playbackManagerProvider.get()
                    val queueManager = component.queueManagerProvider.get()
                    val mediaSessionManager = component.mediaSessionManagerProvider.get()
                    val playbackWatcher = component.playbackWatcherInstanceProvider.get()
                    val queueWatcher = component.queueWatcherProvider.get()
                    val artworkCache = component.artworkCacheProvider.get()
                    val artworkImageLoader = component.artworkImageLoaderProvider.get()
                    // The !! throws NullPointerException if NotificationManager is unavailable, so
                    // this binding fails instead of building NotificationPlayback with null.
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
                else -> {
                    // Any id outside 0 to 66 reaches this branch, and the AssertionError carries
                    // the id.
                    throw AssertionError(id)
                }
            }
        }
    }

    /**
     * Each helper constructs a new object on every call. Callers that run more than once get
     * separate instances.
     */
    companion object {
        @JvmStatic
        fun createDspRepository(appComponent: AppComponent): EmbyRepository {
            return EmbyRepository(
                appComponent.authenticationManagerProvider.get(),
                appComponent.embyAuthProvider.get(),
                appComponent.embyItemsServiceProvider.get()
            )
        }

        @JvmStatic
        fun createEqualizerProcessor(appComponent: AppComponent): LocalPlayback {
            val context = appComponent.contextHolder.a
            h1.o.c(context)
            return LocalPlayback(
                context, appComponent.equalizerAudioProcessorProvider.get(),
                appComponent.replayGainAudioProcessorProvider.get(),
                appComponent.mediaPathProviderProvider.get()
            )
        }

        @JvmStatic
        fun createSongRepositoryFactory(appComponent: AppComponent): JellyfinRepository {
            return JellyfinRepository(
                appComponent.authAuthenticationManagerProvider.get(),
                appComponent.authItemsServiceProvider.get(),
                appComponent.authCredentialStoreProvider.get()
            )
        }

        @JvmStatic
        fun createPlaylistService(appComponent: AppComponent): MediaItemProvider {
            return MediaItemProvider(
                appComponent.playlistRepositoryProvider.get(),
                appComponent.artistRepositoryProvider.get(),
                appComponent.albumRepositoryProvider.get(),
                appComponent.songRepositoryProvider.get()
            )
        }
    }
}
