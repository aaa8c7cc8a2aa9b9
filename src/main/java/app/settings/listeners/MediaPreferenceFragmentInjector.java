/*
 * Declares the injection method for the media preference screen; FragmentComponent implements it
 * among its injector interfaces.
 */
package app.settings.listeners;

import com.simplecityapps.shuttle.ui.screens.settings.screens.MediaPreferenceFragment;

public interface MediaPreferenceFragmentInjector {
    void injectMediaPreferenceFragment(MediaPreferenceFragment mediaPreferenceFragment);
}
