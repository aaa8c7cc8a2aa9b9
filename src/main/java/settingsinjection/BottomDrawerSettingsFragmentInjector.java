/*
 * Lets a component inject a BottomDrawerSettingsFragment, taking the fragment instance to fill.
 */
package settingsinjection;

import com.simplecityapps.shuttle.ui.screens.settings.BottomDrawerSettingsFragment;

public interface BottomDrawerSettingsFragmentInjector {
    void injectBottomDrawerSettingsFragment(BottomDrawerSettingsFragment bottomDrawerSettingsFragment);
}
