/*
 * Interface whose single method takes an EmbyConfigurationFragment to inject.
 */
package embyinjection;

import com.simplecityapps.shuttle.ui.screens.onboarding.emby.EmbyConfigurationFragment;

public interface EmbyConfigurationFragmentInjector {
    void injectEmbyConfigurationFragment(EmbyConfigurationFragment embyConfigurationFragment);
}
