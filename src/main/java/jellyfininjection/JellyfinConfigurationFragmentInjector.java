/*
 * Interface whose single method takes a JellyfinConfigurationFragment to inject.
 */
package jellyfininjection;

import com.simplecityapps.shuttle.ui.screens.onboarding.jellyfin.JellyfinConfigurationFragment;

public interface JellyfinConfigurationFragmentInjector {
    void injectJellyfinConfigurationFragment(JellyfinConfigurationFragment jellyfinConfigurationFragment);
}
