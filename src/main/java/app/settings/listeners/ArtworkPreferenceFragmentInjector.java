/*
 * Declares the injection method for the artwork preference screen; FragmentComponent implements it
 * among its injector interfaces.
 */
package app.settings.listeners;

import com.simplecityapps.shuttle.ui.screens.settings.screens.ArtworkPreferenceFragment;

public interface ArtworkPreferenceFragmentInjector {
    void injectArtworkPreferenceFragment(ArtworkPreferenceFragment artworkPreferenceFragment);
}
