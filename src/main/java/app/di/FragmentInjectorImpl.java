/*
 * Fills the injectable fields of the app's fragments and dialogs from the shared AppComponent's
 * providers. Screens that need a view model get one built on the spot with new. Detail screens
 * whose view model needs a runtime argument (an album, artist, genre, playlist or a flag) get a
 * factory instead. Those factories, plus the media-scanner factory, come from ScopedProvider
 * instances wrapped in DoubleCheck, so each is built once per injector. Screens with a playlist
 * menu get a new one from createPlaylistMenu, and view-model factory lookup is passed on to the
 * activity component.
 */
package app.di;

import android.content.Context;

import albumartists.AlbumArtistListViewModel;
import albums.AlbumListViewModel;
import analytics.AnalyticsPermissionHelper;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import com.simplecityapps.shuttle.model.Album;
import com.simplecityapps.shuttle.model.AlbumArtist;
import com.simplecityapps.shuttle.model.Genre;
import com.simplecityapps.shuttle.model.Playlist;
import com.simplecityapps.shuttle.model.SmartPlaylist;
import com.simplecityapps.shuttle.ui.common.dialog.TagEditorAlertDialog;
import com.simplecityapps.shuttle.ui.common.dialog.TagEditorPresenter;
import com.simplecityapps.shuttle.ui.screens.changelog.ChangelogDialogFragment;
import com.simplecityapps.shuttle.ui.screens.debug.LoggingFragment;
import com.simplecityapps.shuttle.ui.screens.equalizer.DspFragment;
import com.simplecityapps.shuttle.ui.screens.equalizer.FrequencyResponseDialogFragment;
import com.simplecityapps.shuttle.ui.screens.home.HomeFragment;
import com.simplecityapps.shuttle.ui.screens.home.search.SearchFragment;
import com.simplecityapps.shuttle.ui.screens.library.LibraryFragment;
import com.simplecityapps.shuttle.ui.screens.library.albumartists.AlbumArtistListFragment;
import com.simplecityapps.shuttle.ui.screens.library.albumartists.detail.AlbumArtistDetailFragment;
import com.simplecityapps.shuttle.ui.screens.library.albumartists.detail.AlbumArtistDetailViewModel;
import com.simplecityapps.shuttle.ui.screens.library.albums.AlbumListFragment;
import com.simplecityapps.shuttle.ui.screens.library.albums.detail.AlbumDetailFragment;
import com.simplecityapps.shuttle.ui.screens.library.albums.detail.AlbumDetailViewModel;
import com.simplecityapps.shuttle.ui.screens.library.genres.GenreListFragment;
import com.simplecityapps.shuttle.ui.screens.library.genres.detail.GenreDetailFragment;
import com.simplecityapps.shuttle.ui.screens.library.genres.detail.GenreDetailViewModel;
import com.simplecityapps.shuttle.ui.screens.library.playlists.PlaylistListFragment;
import com.simplecityapps.shuttle.ui.screens.library.playlists.detail.PlaylistDetailFragment;
import com.simplecityapps.shuttle.ui.screens.library.playlists.detail.PlaylistDetailViewModel;
import com.simplecityapps.shuttle.ui.screens.library.playlists.smart.SmartPlaylistDetailFragment;
import com.simplecityapps.shuttle.ui.screens.library.playlists.smart.SmartPlaylistDetailViewModel;
import com.simplecityapps.shuttle.ui.screens.library.songs.SongListFragment;
import com.simplecityapps.shuttle.ui.screens.main.MainFragment;
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingParentFragment;
import com.simplecityapps.shuttle.ui.screens.onboarding.emby.EmbyConfigurationFragment;
import com.simplecityapps.shuttle.ui.screens.onboarding.jellyfin.JellyfinConfigurationFragment;
import com.simplecityapps.shuttle.ui.screens.onboarding.mediaprovider.MediaProviderSelectionFragment;
import com.simplecityapps.shuttle.ui.screens.onboarding.mediaprovider.MediaProviderSelectionViewModel;
import com.simplecityapps.shuttle.ui.screens.onboarding.plex.PlexConfigurationFragment;
import com.simplecityapps.shuttle.ui.screens.onboarding.privacy.AnalyticsPermissionFragment;
import com.simplecityapps.shuttle.ui.screens.onboarding.scanner.MediaScanner;
import com.simplecityapps.shuttle.ui.screens.onboarding.scanner.MediaScannerFragment;
import com.simplecityapps.shuttle.ui.screens.onboarding.taglib.DirectorySelectionFragment;
import com.simplecityapps.shuttle.ui.screens.playback.PlaybackFragment;
import com.simplecityapps.shuttle.ui.screens.playback.mini.MiniPlaybackFragment;
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu;
import com.simplecityapps.shuttle.ui.screens.queue.QueueFragment;
import com.simplecityapps.shuttle.ui.screens.settings.BottomDrawerSettingsFragment;
import com.simplecityapps.shuttle.ui.screens.settings.screens.ArtworkPreferenceFragment;
import com.simplecityapps.shuttle.ui.screens.settings.screens.DebugPreferenceFragment;
import com.simplecityapps.shuttle.ui.screens.settings.screens.MediaPreferenceFragment;
import com.simplecityapps.shuttle.ui.screens.settings.screens.WidgetPreferenceFragment;
import com.simplecityapps.shuttle.ui.screens.settings.screens.appearance.AppearancePreferenceFragment;
import com.simplecityapps.shuttle.ui.screens.sleeptimer.SleepTimerDialogFragment;
import com.simplecityapps.shuttle.ui.widgets.WidgetPresenter;

import directories.DirectorySelectionViewModel;
import drawer.BottomDrawerSettingsViewModel;
import dsp.DspViewModel;
import genres.GenreListViewModel;
import home.HomeViewModel;
import javax.inject.Provider;
import main.MainViewModel;
import miniplayer.MiniPlaybackViewModel;
import nowplaying.PlaybackViewModel;
import playlists.PlaylistListViewModel;
import queue.QueueViewModel;
import dagger.internal.DoubleCheck;
import search.SearchViewModel;
import songs.SongListViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentInjectorImpl extends FragmentComponent {
    /**
     * Source of every provider and of the application context used below; the same reference is
     * handed to each ScopedProvider so factories resolve their dependencies from it too.
     */
    public final AppComponent appComponent;
    /**
     * Within this class it is read only by getHiltInternalFactoryFactory.
     */
    public final ActivityComponentBuilder activityComponent;

    /**
     * Each of these seven fields wraps a ScopedProvider whose id picks the factory type;
     * DoubleCheck keeps the first result, so every get() on one field returns the same factory
     * object for the life of this injector.
     */
    public final Provider<MediaScanner.Factory> scannerFactory;
    public final Provider<AlbumArtistDetailViewModel.Factory> albumArtistDetailFactory;
    public final Provider<AlbumDetailViewModel.Factory> albumDetailFactory;
    public final Provider<GenreDetailViewModel.Factory> genreDetailFactory;
    public final Provider<PlaylistDetailViewModel.Factory> playlistDetailFactory;
    public final Provider<SmartPlaylistDetailViewModel.Factory> smartPlaylistDetailFactory;
    public final Provider<MediaProviderSelectionViewModel.Factory> mediaProviderFactory;

    public FragmentInjectorImpl(
            AppComponent appComponent,
            ActivityRetainedComponent activityRetainedCImpl,
            ActivityComponentBuilder activityComponentBuilder
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponentBuilder;
        // Ids 0 to 6 must match both the switch in ScopedProvider.get and the declared type of the
        // field they fill: the cast there is unchecked, so a mismatched id only shows up as a
        // ClassCastException where a fragment field receives the factory.
        this.scannerFactory = DoubleCheck.provider(
                new ScopedProvider<>(appComponent, 0)
        );
        this.albumArtistDetailFactory = DoubleCheck.provider(
                new ScopedProvider<>(appComponent, 1)
        );
        this.albumDetailFactory = DoubleCheck.provider(
                new ScopedProvider<>(appComponent, 2)
        );
        this.genreDetailFactory = DoubleCheck.provider(
                new ScopedProvider<>(appComponent, 3)
        );
        this.playlistDetailFactory = DoubleCheck.provider(
                new ScopedProvider<>(appComponent, 4)
        );
        this.smartPlaylistDetailFactory = DoubleCheck.provider(
                new ScopedProvider<>(appComponent, 5)
        );
        this.mediaProviderFactory = DoubleCheck.provider(
                new ScopedProvider<>(appComponent, 6)
        );
    }

    /**
     * No fields to inject for this target; the empty body only satisfies FragmentComponent. The
     * other empty methods below are the same.
     */
    @Override
    public void injectDebugDrawerFragment() {

    }

    @Override
    public void inject() {

    }

    @Override
    public void injectAppInfoPreferenceFragment() {

    }

    @Override
    public void injectPlaybackPreferenceFragment() {

    }

    @Override
    public void injectPlaylistPreferenceFragment() {

    }

    @Override
    public void injectPrivacyPreferenceFragment() {

    }

    @Override
    public void injectSettingsFragment() {

    }

    @Override
    public void injectNoneD() {

    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A fragment's default view-model factory is whatever the activity component supplies;
        // this injector keeps no factory of its own for it.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectSongListFragment(SongListFragment songListFragment) {
        // The application context is fetched from ApplicationContextModule right before use rather
        // than kept in a field; the other methods below that need it do the same.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
        // Built with new on every injection, so a re-created fragment gets a fresh view model;
        // only the arguments passed in come from the app providers, and their order must follow
        // SongListViewModel's constructor.
        songListFragment.viewModel =
                new SongListViewModel(
                        context,
                        appComponent.playbackManagerProvider.get(),
                        appComponent.songRepositoryProvider.get(),
                        appComponent.mediaImporterProvider.get(),
                        appComponent.preferenceProvider.get(),
                        appComponent.queueManagerProvider.get(),
                        appComponent.coroutineScopeProvider.get()
                );

        // createPlaylistMenu builds a new menu on each call, so no two fragments share one.
        songListFragment.playlistMenu = createPlaylistMenu();
    }

    @Override
    public void injectQueueFragment(QueueFragment queueFragment) {
        // The image loader is set before the view model, but neither assignment reads the other,
        // so their order is free.
        queueFragment.artworkImageLoader = appComponent.artworkImageLoaderProvider.get();

        queueFragment.viewModel =
                new QueueViewModel(
                        appComponent.queueManagerProvider.get(),
                        appComponent.playbackManagerProvider.get(),
                        appComponent.queueWatcherProvider.get(),
                        appComponent.songRepositoryProvider.get()
                );

        queueFragment.playlistMenu = createPlaylistMenu();
        // playbackManager is fetched here a second time, after the one passed to the view model;
        // whether both are the same object depends on how that provider is scoped.
        queueFragment.playbackRepository = appComponent.playbackRepositoryProvider.get();
        queueFragment.playbackManager = appComponent.playbackManagerProvider.get();
    }

    @Override
    public void injectArtworkPreferenceFragment(
            ArtworkPreferenceFragment artworkPreferenceFragment
    ) {
        artworkPreferenceFragment.imageLoader = appComponent.artworkImageLoaderProvider.get();
    }

    @Override
    public void injectMiniPlaybackFragment(MiniPlaybackFragment miniPlaybackFragment) {
        // Four dependencies, all playback and queue related; no context and no repository are
        // passed.
        miniPlaybackFragment.viewModel =
                new MiniPlaybackViewModel(
                        appComponent.playbackManagerProvider.get(),
                        appComponent.playbackRepositoryProvider.get(),
                        appComponent.queueManagerProvider.get(),
                        appComponent.queueWatcherProvider.get()
                );

        miniPlaybackFragment.artworkImageLoader = appComponent.artworkImageLoaderProvider.get();
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
        // Context goes first here while PlaybackViewModel takes it last; each constructor fixes
        // its own position.
        searchFragment.viewModel =
                new SearchViewModel(
                        context,
                        appComponent.songRepositoryProvider.get(),
                        appComponent.artistRepositoryProvider.get(),
                        appComponent.albumRepositoryProvider.get(),
                        appComponent.playbackManagerProvider.get(),
                        appComponent.queueManagerProvider.get(),
                        appComponent.preferenceManagerProvider.get()
                );

        searchFragment.playlistMenu = createPlaylistMenu();
        searchFragment.artworkImageLoader = appComponent.artworkImageLoaderProvider.get();
    }

    @Override
    public void injectPlaylistDetailFragment(PlaylistDetailFragment playlistDetailFragment) {
        // PlaylistDetailViewModel needs a Playlist only known at runtime, so the fragment receives
        // the cached factory (id 4) instead of a finished view model.
        playlistDetailFragment.factory = this.playlistDetailFactory.get();
        playlistDetailFragment.playlistMenu = createPlaylistMenu();
        playlistDetailFragment.artworkImageLoader = appComponent.artworkImageLoaderProvider.get();
    }

    @Override
    public void injectSmartPlaylistDetailFragment(
            SmartPlaylistDetailFragment smartPlaylistDetailFragment
    ) {
        // Same pattern as the playlist detail screen, with factory id 5 whose create takes a
        // SmartPlaylist.
        smartPlaylistDetailFragment.factory = this.smartPlaylistDetailFactory.get();
        smartPlaylistDetailFragment.playlistMenu = createPlaylistMenu();
        smartPlaylistDetailFragment.artworkImageLoader = appComponent.artworkImageLoaderProvider.get();
    }

    @Override
    public void injectLoggingFragment(LoggingFragment loggingFragment) {
        // The field named logger receives the instance from httpLoggingInterceptorProvider.
        loggingFragment.logger = appComponent.httpLoggingInterceptorProvider.get();
    }

    @Override
    public void injectChangelogDialogFragment(ChangelogDialogFragment changelogDialogFragment) {
        changelogDialogFragment.moshi = appComponent.moshiProvider.get();
        changelogDialogFragment.preferenceManager = appComponent.preferenceManagerProvider.get();
    }

    @Override
    public void injectFrequencyResponseDialogFragment(
            FrequencyResponseDialogFragment frequencyResponseDialogFragment
    ) {
        // settingsStore is filled from the playback preference manager provider, the same provider
        // DspViewModel receives further down.
        frequencyResponseDialogFragment.settingsStore = appComponent.playbackPreferenceManagerProvider.get();
    }

    @Override
    public void injectPlaylistListFragment(PlaylistListFragment playlistListFragment) {
        // This list screen gets no playlist menu, unlike the song, album, album-artist and genre
        // list screens.
        playlistListFragment.viewModel =
                new PlaylistListViewModel(
                        appComponent.playlistRepositoryProvider.get(),
                        appComponent.playbackManagerProvider.get(),
                        appComponent.queueManagerProvider.get()
                );
    }

    @Override
    public void injectSleepTimerDialogFragment(SleepTimerDialogFragment sleepTimerDialogFragment) {
        // Two plain field assignments with no view model; each is a separate provider get().
        sleepTimerDialogFragment.playbackWatcher = appComponent.playbackWatcherProvider.get();
        sleepTimerDialogFragment.preferenceManager = appComponent.preferenceManagerProvider.get();
    }

    @Override
    public void injectAppearancePreferenceFragment(
            AppearancePreferenceFragment appearancePreferenceFragment
    ) {
        appearancePreferenceFragment.preferenceManager = appComponent.preferenceManagerProvider.get();
        // preferenceManager and preferenceStore come from two distinct providers, so the fields
        // are not filled by one object.
        appearancePreferenceFragment.preferenceStore = appComponent.preferenceStoreProvider.get();
    }

    @Override
    public void injectOnboardingParentFragment(
            OnboardingParentFragment onboardingParentFragment
    ) {
        // These instances are requested but not assigned to the fragment
        appComponent.playbackPreferenceManagerProvider.get();
        appComponent.preferenceManagerProvider.get();

        // Only this third get() reaches the fragment; the two calls above still run first, so
        // anything their providers do on first use happens before this assignment.
        onboardingParentFragment.preferenceManager = appComponent.preferenceManagerProvider.get();
    }

    @Override
    public void injectMediaProviderSelectionFragment(
            MediaProviderSelectionFragment mediaProviderSelectionFragment
    ) {
        // Factory id 6; its create takes an isOnboarding flag, so one factory yields view models
        // for both values of that flag.
        mediaProviderSelectionFragment.mediaProviderFactory = mediaProviderFactory.get();
    }

    @Override
    public void injectBottomDrawerSettingsFragment(
            BottomDrawerSettingsFragment bottomDrawerSettingsFragment
    ) {
        // Gets the coroutine scope provider's instance, as do SongListViewModel and
        // DirectorySelectionViewModel.
        bottomDrawerSettingsFragment.viewModel =
                new BottomDrawerSettingsViewModel(
                        appComponent.songRepositoryProvider.get(),
                        appComponent.playbackManagerProvider.get(),
                        appComponent.coroutineScopeProvider.get()
                );
    }

    @Override
    public void injectMainFragment(MainFragment mainFragment) {
        mainFragment.viewModel =
                new MainViewModel(
                        appComponent.queueManagerProvider.get(),
                        appComponent.queueWatcherProvider.get(),
                        appComponent.preferenceManagerProvider.get()
                );

        // The preference manager reaches this fragment twice, once inside MainViewModel and once
        // in its own field, through two separate get() calls.
        mainFragment.preferenceManager = appComponent.preferenceManagerProvider.get();
    }

    @Override
    public void injectDirectorySelectionFragment(
            DirectorySelectionFragment directorySelectionFragment
    ) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
        // Only context and coroutine scope; no repository is involved in this view model.
        directorySelectionFragment.viewModel =
                new DirectorySelectionViewModel(
                        context,
                        appComponent.coroutineScopeProvider.get()
                );
    }

    @Override
    public void injectLibraryFragment(LibraryFragment libraryFragment) {
        libraryFragment.preferenceManager = appComponent.preferenceManagerProvider.get();
        // Reads the same DoubleCheck-cached scanner factory as MediaScannerFragment, so both hold
        // one factory object from this injector.
        libraryFragment.scannerFactory = scannerFactory.get();
    }

    @Override
    public void injectAlbumArtistListFragment(AlbumArtistListFragment albumArtistListFragment) {
        // Six providers are passed in a fixed order that must follow AlbumArtistListViewModel's
        // constructor, with the preference manager fifth.
        albumArtistListFragment.viewModel =
                new AlbumArtistListViewModel(
                        appComponent.artistRepositoryProvider.get(),
                        appComponent.songRepositoryProvider.get(),
                        appComponent.playbackManagerProvider.get(),
                        appComponent.mediaImporterProvider.get(),
                        appComponent.preferenceManagerProvider.get(),
                        appComponent.queueManagerProvider.get()
                );

        albumArtistListFragment.playlistMenu = createPlaylistMenu();
    }

    @Override
    public void injectAlbumArtistDetailFragment(
            AlbumArtistDetailFragment albumArtistDetailFragment
    ) {
        // Factory id 1; its create takes the AlbumArtist, which is passed last to the view model.
        albumArtistDetailFragment.factory = albumArtistDetailFactory.get();
        albumArtistDetailFragment.playlistMenu = createPlaylistMenu();
        albumArtistDetailFragment.artworkImageLoader = appComponent.artworkImageLoaderProvider.get();
    }

    @Override
    public void injectAlbumListFragment(AlbumListFragment albumListFragment) {
        // The only list view model here that takes both preferenceManagerProvider and
        // preferenceProvider; the two are distinct arguments and must not be swapped.
        albumListFragment.viewModel =
                new AlbumListViewModel(
                        appComponent.albumRepositoryProvider.get(),
                        appComponent.songRepositoryProvider.get(),
                        appComponent.playbackManagerProvider.get(),
                        appComponent.mediaImporterProvider.get(),
                        appComponent.preferenceManagerProvider.get(),
                        appComponent.preferenceProvider.get(),
                        appComponent.queueManagerProvider.get()
                );

        albumListFragment.playlistMenu = createPlaylistMenu();
    }

    @Override
    public void injectAlbumDetailFragment(AlbumDetailFragment albumDetailFragment) {
        // Factory id 2; its create also passes the queue watcher, which the artist and genre
        // detail view models do not receive.
        albumDetailFragment.factory = albumDetailFactory.get();
        albumDetailFragment.playlistMenu = createPlaylistMenu();
        albumDetailFragment.artworkImageLoader = appComponent.artworkImageLoaderProvider.get();
    }

    @Override
    public void injectGenreListFragment(GenreListFragment genreListFragment) {
        // Five providers and no preference argument, unlike the song and album list view models.
        genreListFragment.viewModel =
                new GenreListViewModel(
                        appComponent.genreRepositoryProvider.get(),
                        appComponent.songRepositoryProvider.get(),
                        appComponent.playbackManagerProvider.get(),
                        appComponent.mediaImporterProvider.get(),
                        appComponent.queueManagerProvider.get()
                );

        genreListFragment.playlistMenu = createPlaylistMenu();
    }

    @Override
    public void injectGenreDetailFragment(GenreDetailFragment genreDetailFragment) {
        // Factory id 3; create takes the Genre and fetches four repositories or managers plus
        // context on each call.
        genreDetailFragment.factory = genreDetailFactory.get();
        genreDetailFragment.playlistMenu = createPlaylistMenu();
        genreDetailFragment.artworkImageLoader = appComponent.artworkImageLoaderProvider.get();
    }

    @Override
    public void injectMediaPreferenceFragment(MediaPreferenceFragment mediaPreferenceFragment) {
        // Plain field injection with no view model; each of the four fields gets its own provider
        // get().
        mediaPreferenceFragment.songRepository = appComponent.songRepositoryProvider.get();
        mediaPreferenceFragment.artworkImageLoader = appComponent.artworkImageLoaderProvider.get();
        mediaPreferenceFragment.preferenceManager = appComponent.preferenceManagerProvider.get();
        mediaPreferenceFragment.mediaImporter = appComponent.mediaImporterProvider.get();
    }

    @Override
    public void injectTagEditorAlertDialog(TagEditorAlertDialog tagEditorAlertDialog) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
        // A presenter rather than a view model, built from the app context, the kTagLibProvider
        // instance, the file scanner and the song repository; it is new on every injection.
        tagEditorAlertDialog.presenter =
                new TagEditorPresenter(
                        context,
                        appComponent.kTagLibProvider.get(),
                        appComponent.fileScannerProvider.get(),
                        appComponent.songRepositoryProvider.get()
                );
    }

    @Override
    public void injectWidgetPreferenceFragment(WidgetPreferenceFragment widgetPreferenceFragment) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
        // Another presenter built fresh per injection from the app context, playback repository
        // and queue watcher.
        widgetPreferenceFragment.presenter =
                new WidgetPresenter(
                        context,
                        appComponent.playbackRepositoryProvider.get(),
                        appComponent.queueWatcherProvider.get()
                );
    }

    @Override
    public void injectMediaScannerFragment(MediaScannerFragment mediaScannerFragment) {
        // Same cached factory (id 0) as LibraryFragment; each create(useMediaStore) call on it
        // still builds a new MediaScanner.
        mediaScannerFragment.scannerFactory = scannerFactory.get();
    }

    @Override
    public void injectDebugPreferenceFragment(DebugPreferenceFragment debugPreferenceFragment) {
        debugPreferenceFragment.preferenceManager = appComponent.preferenceManagerProvider.get();
    }

    @Override
    public void injectDspFragment(DspFragment dspFragment) {
        // Built from the playback preference manager plus the equalizer and replay-gain audio
        // processors from the app component.
        dspFragment.viewModel =
                new DspViewModel(
                        appComponent.playbackPreferenceManagerProvider.get(),
                        appComponent.equalizerAudioProcessorProvider.get(),
                        appComponent.replayGainAudioProcessorProvider.get()
                );
    }

    @Override
    public void injectJellyfinConfigurationFragment(
            JellyfinConfigurationFragment jellyfinConfigurationFragment
    ) {
        // Reads authAuthenticationManagerProvider, not the plain authenticationManagerProvider
        // used by the next fragment; each configuration fragment in this group is paired with its
        // own provider.
        jellyfinConfigurationFragment.authenticationManager = appComponent.authAuthenticationManagerProvider.get();
    }

    @Override
    public void injectEmbyConfigurationFragment(EmbyConfigurationFragment embyConfigurationFragment) {
        // Uses authenticationManagerProvider; the pairing with this fragment type is kept only by
        // this line, so renaming providers must keep it.
        embyConfigurationFragment.authenticationManager = appComponent.authenticationManagerProvider.get();
    }

    @Override
    public void injectPlexConfigurationFragment(PlexConfigurationFragment plexConfigurationFragment) {
        // Uses plexAuthenticationManagerProvider, the third of the three separate authentication
        // providers.
        plexConfigurationFragment.authenticationManager = appComponent.plexAuthenticationManagerProvider.get();
    }

    @Override
    public void injectAnalyticsPermissionFragment(
            AnalyticsPermissionFragment analyticsPermissionFragment
    ) {
        analyticsPermissionFragment.preferenceManager = appComponent.preferenceManagerProvider.get();
        // Context is fetched after the preference manager is set; the helper receives only the
        // application context.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
        analyticsPermissionFragment.helper =
                new AnalyticsPermissionHelper(context);
    }

    @Override
    public void injectPlaybackFragment(PlaybackFragment playbackFragment) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
        // Context is passed last here, after seven providers, following PlaybackViewModel's
        // constructor.
        playbackFragment.viewModel =
                new PlaybackViewModel(
                        appComponent.playbackManagerProvider.get(),
                        appComponent.playbackRepositoryProvider.get(),
                        appComponent.queueManagerProvider.get(),
                        appComponent.queueWatcherProvider.get(),
                        appComponent.playlistRepositoryProvider.get(),
                        appComponent.albumRepositoryProvider.get(),
                        appComponent.artistRepositoryProvider.get(),
                        context
                );

        playbackFragment.artworkImageLoader = appComponent.artworkImageLoaderProvider.get();
        // queueManager also went into the view model above; the fragment gets its own reference
        // through a further get().
        playbackFragment.queueManager = appComponent.queueManagerProvider.get();
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
        // randomIdProvider is read only here among the view models in this injector.
        homeFragment.viewModel =
                new HomeViewModel(
                        appComponent.songRepositoryProvider.get(),
                        appComponent.albumRepositoryProvider.get(),
                        appComponent.artistRepositoryProvider.get(),
                        appComponent.playbackManagerProvider.get(),
                        appComponent.queueManagerProvider.get(),
                        appComponent.randomIdProvider.get()
                );

        homeFragment.playlistMenu = createPlaylistMenu();
        homeFragment.playlistRepository = appComponent.playlistRepositoryProvider.get();
        homeFragment.artworkImageLoader = appComponent.artworkImageLoaderProvider.get();
    }

    /**
     * Builds a new PlaylistMenu on every call from the application context and five app providers,
     * so each fragment with a playlistMenu field gets its own instance.
     */
    public PlaylistMenu createPlaylistMenu() {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
        return new PlaylistMenu(
                context,
                appComponent.playlistRepositoryProvider.get(),
                appComponent.songRepositoryProvider.get(),
                appComponent.genreRepositoryProvider.get(),
                appComponent.queueManagerProvider.get(),
                appComponent.preferenceManagerProvider.get()
        );
    }

    // Builds the factory selected by providerId
    public static final class ScopedProvider<T> implements Provider<T> {
        public final AppComponent appComponent;
        /**
         * Fixed at construction; selects one of seven branches in get(), 0 through 6.
         */
        public final int providerId;

        public ScopedProvider(AppComponent appComponent, int providerId) {
            this.appComponent = appComponent;
            this.providerId = providerId;
        }

        /**
         * Each call returns a new anonymous factory, and the DoubleCheck wrapping in the
         * constructor makes it run once per field. For example, providerId 2 yields an
         * AlbumDetailViewModel.Factory whose create(album) fetches the context and five providers
         * at call time, so dependencies are resolved per view model, not when the factory was
         * made.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (providerId) {
                case 0:
                    // create passes useMediaStore as the last constructor argument; scope and
                    // importer are fetched again on each create.
                    return (T) new MediaScanner.Factory() {
                        @Override
                        public MediaScanner create(boolean useMediaStore) {
                            return new MediaScanner(
                                    appComponent.coroutineScopeProvider.get(),
                                    appComponent.mediaImporterProvider.get(),
                                    useMediaStore
                            );
                        }
                    };
                case 1:
                    return (T) new AlbumArtistDetailViewModel.Factory() {
                        @Override
                        public AlbumArtistDetailViewModel create(AlbumArtist artist) {
                            // Context and providers are read inside create, so each new view model
                            // sees what the providers return at that moment.
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
                            return new AlbumArtistDetailViewModel(
                                    context,
                                    appComponent.artistRepositoryProvider.get(),
                                    appComponent.albumRepositoryProvider.get(),
                                    appComponent.songRepositoryProvider.get(),
                                    appComponent.playbackManagerProvider.get(),
                                    appComponent.queueManagerProvider.get(),
                                    artist
                            );
                        }
                    };
                case 2:
                    return (T) new AlbumDetailViewModel.Factory() {
                        @Override
                        public AlbumDetailViewModel create(Album album) {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
                            return new AlbumDetailViewModel(
                                    context,
                                    appComponent.albumRepositoryProvider.get(),
                                    appComponent.songRepositoryProvider.get(),
                                    appComponent.playbackManagerProvider.get(),
                                    appComponent.queueManagerProvider.get(),
                                    appComponent.queueWatcherProvider.get(),
                                    album
                            );
                        }
                    };
                case 3:
                    return (T) new GenreDetailViewModel.Factory() {
                        @Override
                        public GenreDetailViewModel create(Genre genre) {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
                            // The Genre argument goes last, after context and five providers.
                            return new GenreDetailViewModel(
                                    context,
                                    appComponent.genreRepositoryProvider.get(),
                                    appComponent.songRepositoryProvider.get(),
                                    appComponent.albumRepositoryProvider.get(),
                                    appComponent.playbackManagerProvider.get(),
                                    appComponent.queueManagerProvider.get(),
                                    genre
                            );
                        }
                    };
                case 4:
                    return (T) new PlaylistDetailViewModel.Factory() {
                        @Override
                        public PlaylistDetailViewModel create(Playlist playlist) {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
                            // Needs the playlist repository, which the smart-playlist branch below
                            // does not receive.
                            return new PlaylistDetailViewModel(
                                    context,
                                    appComponent.playlistRepositoryProvider.get(),
                                    appComponent.songRepositoryProvider.get(),
                                    appComponent.playbackManagerProvider.get(),
                                    appComponent.queueManagerProvider.get(),
                                    playlist
                            );
                        }
                    };
                case 5:
                    return (T) new SmartPlaylistDetailViewModel.Factory() {
                        @Override
                        public SmartPlaylistDetailViewModel create(SmartPlaylist playlist) {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
                            return new SmartPlaylistDetailViewModel(
                                    context,
                                    appComponent.songRepositoryProvider.get(),
                                    appComponent.playbackManagerProvider.get(),
                                    appComponent.queueManagerProvider.get(),
                                    playlist
                            );
                        }
                    };
                case 6:
                    // The widest dependency set of the seven branches: twelve providers, all read
                    // when create runs.
                    return (T) new MediaProviderSelectionViewModel.Factory() {
                        @Override
                        public MediaProviderSelectionViewModel create(boolean isOnboarding) {
                            // isOnboarding goes through unchanged as the last constructor argument.
                            return new MediaProviderSelectionViewModel(
                                    appComponent.playbackPreferenceManagerProvider.get(),
                                    appComponent.mediaImporterProvider.get(),
                                    appComponent.mediaScannerProvider.get(),
                                    appComponent.embyDatabaseProvider.get(),
                                    appComponent.itemsRepositoryProvider.get(),
                                    appComponent.jellyfinRepositoryProvider.get(),
                                    appComponent.plexItemsRepositoryProvider.get(),
                                    appComponent.songRepositoryProvider.get(),
                                    appComponent.playlistRepositoryProvider.get(),
                                    appComponent.queueManagerProvider.get(),
                                    appComponent.playbackManagerProvider.get(),
                                    appComponent.coroutineScopeProvider.get(),
                                    isOnboarding
                            );
                        }
                    };
                default:
                    // Reached only for an id outside 0 to 6; the AssertionError carries that id.
                    throw new AssertionError(providerId);
            }
        }
    }
}
