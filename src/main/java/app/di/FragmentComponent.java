/*
 * Gathers the fragment-level injection methods into one type. It implements Hilt's
 * FragmentComponent, the view-model factory entry point and the per-screen injector interfaces, so
 * one object can serve any of these screens. A screen reaches its injector by casting the
 * component, so an interface missing from this list makes that cast fail with a
 * ClassCastException; a new screen's injector must be added here. FragmentEntryPoint requires
 * getHiltInternalFactoryFactory, the method ActivityComponentBuilder implements at activity level.
 * The class implements no inherited or declared method, so a concrete subclass must provide them
 * all.
 */
package app.di;

import albumartistdetail.AlbumArtistDetailFragment_GeneratedInjector;
import albumartistlist.AlbumArtistListFragment_GeneratedInjector;
import albumdetail.AlbumDetailFragment_GeneratedInjector;
import albumlist.AlbumListFragment_GeneratedInjector;
import app.settings.listeners.AppInfoPreferenceFragmentInjector;
import app.settings.listeners.ArtworkPreferenceFragmentInjector;
import app.settings.listeners.DebugPreferenceFragmentInjector;
import app.settings.listeners.MediaPreferenceFragmentInjector;
import changelog.ChangelogDialogFragmentInjector;
import debug.DebugDrawerFragmentInjector;
import debug.LoggingFragmentInjector;
import embyinjection.EmbyConfigurationFragmentInjector;
import equalizerinjection.DspFragmentInjector;
import equalizerinjection.FrequencyResponseDialogInjector;
import genredetail.GenreDetailComponent;
import genrelist.GenreListFragment_GeneratedInjector;
import homeinjection.HomeFragmentInjector;
import injection.PlaybackPreferenceFragmentInjector;
import injection.PlaylistPreferenceFragmentInjector;
import injection.PrivacyPreferenceFragmentInjector;
import injection.SettingsFragmentInjector;
import injection.WidgetPreferenceFragmentInjector;
import jellyfininjection.JellyfinConfigurationFragmentInjector;
import libraryinjection.LibraryFragmentInjector;
import licensesinjection.LicensesDialogFragmentComponent;
import maininjection.MainFragmentInjector;
import mediaproviderinjection.MediaProviderSelectionFragmentInjector;
import miniplaybackinjection.MiniPlaybackFragmentInjector;
import onboardinginjection.OnboardingParentFragmentInjector;
import playbackinjection.PlaybackFragmentInjector;
import playlistdetail.PlaylistDetailComponent;
import playlistlist.PlaylistListComponent;
import plexinjection.PlexConfigurationFragmentComponent;
import privacyinjection.AnalyticsPermissionFragmentComponent;
import queueinjection.QueueFragmentInjector;
import scannerinjection.MediaScannerFragmentComponent;
import searchinjection.SearchFragmentInjector;
import settingsinjection.BottomDrawerSettingsFragmentInjector;
import smartplaylistdetail.SmartPlaylistDetailComponent;
import songlist.SongListComponent;
import tageditor.TagEditorAlertDialogInjector;
import taglibinjection.DirectorySelectionFragmentComponent;
import com.simplecityapps.shuttle.ui.screens.settings.screens.appearance.AppearancePreferenceFragment;
import com.simplecityapps.shuttle.ui.screens.sleeptimer.SleepTimerDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/** The fragment component: every injector a Hilt fragment base casts its component to. */
public abstract class FragmentComponent
        implements dagger.hilt.android.components.FragmentComponent,
                   GeneratedComponent,
                   DefaultViewModelFactories.FragmentEntryPoint,
                   AlbumArtistDetailFragment_GeneratedInjector,
                   AlbumArtistListFragment_GeneratedInjector,
                   AlbumDetailFragment_GeneratedInjector,
                   AlbumListFragment_GeneratedInjector,
                   AppInfoPreferenceFragmentInjector,
                   ArtworkPreferenceFragmentInjector,
                   DebugPreferenceFragmentInjector,
                   MediaPreferenceFragmentInjector,
                   ChangelogDialogFragmentInjector,
                   DebugDrawerFragmentInjector,
                   LoggingFragmentInjector,
                   EmbyConfigurationFragmentInjector,
                   DspFragmentInjector,
                   FrequencyResponseDialogInjector,
                   GenreDetailComponent,
                   GenreListFragment_GeneratedInjector,
                   HomeFragmentInjector,
                   PlaybackPreferenceFragmentInjector,
                   PlaylistPreferenceFragmentInjector,
                   PrivacyPreferenceFragmentInjector,
                   SettingsFragmentInjector,
                   WidgetPreferenceFragmentInjector,
                   JellyfinConfigurationFragmentInjector,
                   LibraryFragmentInjector,
                   LicensesDialogFragmentComponent,
                   MainFragmentInjector,
                   MediaProviderSelectionFragmentInjector,
                   MiniPlaybackFragmentInjector,
                   OnboardingParentFragmentInjector,
                   PlaybackFragmentInjector,
                   PlaylistDetailComponent,
                   PlaylistListComponent,
                   PlexConfigurationFragmentComponent,
                   AnalyticsPermissionFragmentComponent,
                   QueueFragmentInjector,
                   MediaScannerFragmentComponent,
                   SearchFragmentInjector,
                   BottomDrawerSettingsFragmentInjector,
                   SmartPlaylistDetailComponent,
                   SongListComponent,
                   TagEditorAlertDialogInjector,
                   DirectorySelectionFragmentComponent {
    // Unlike the other injection methods here, it receives no instance, so an implementation
    // cannot set fields on the fragment it is called for; any effect must come from state the
    // implementing component already holds. AppInfoPreferenceFragmentInjector declares the same
    // no-argument shape.
    public abstract void injectNoneD();

    // Declared directly on the class rather than through an interface. A caller can reach it only
    // through a reference typed as this class or a subclass, not through Hilt's FragmentComponent
    // type or an injector interface. A concrete subclass implements it like the inherited methods.
    public abstract void injectSleepTimerDialogFragment(SleepTimerDialogFragment sleepTimerDialogFragment);

    // The appearance preference screen is handled the same way. Unlike the artwork, debug and
    // media preference screens, it has no injector interface in app.settings.listeners. Giving it
    // one would also mean adding that interface to the implements list, or the cast from Hilt's
    // component would fail.
    public abstract void injectAppearancePreferenceFragment(AppearancePreferenceFragment appearancePreferenceFragment);
}
