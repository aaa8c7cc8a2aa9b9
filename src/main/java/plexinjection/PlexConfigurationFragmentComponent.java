/*
 * One method taking a PlexConfigurationFragment; implementers define what it does.
 */
package plexinjection;

import com.simplecityapps.shuttle.ui.screens.onboarding.plex.PlexConfigurationFragment;

public interface PlexConfigurationFragmentComponent {
    void injectPlexConfigurationFragment(PlexConfigurationFragment plexConfigurationFragment);
}
