/*
 * Declares the injection method for the debug preference screen; FragmentComponent implements it
 * among its injector interfaces.
 */
package app.settings.listeners;

import com.simplecityapps.shuttle.ui.screens.settings.screens.DebugPreferenceFragment;

public interface DebugPreferenceFragmentInjector {
    void injectDebugPreferenceFragment(DebugPreferenceFragment debugPreferenceFragment);
}
