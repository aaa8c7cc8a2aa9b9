/*
 * One method taking a MediaProviderSelectionFragment; implementers define what it does with it.
 */
package mediaproviderinjection;

import com.simplecityapps.shuttle.ui.screens.onboarding.mediaprovider.MediaProviderSelectionFragment;

public interface MediaProviderSelectionFragmentInjector {
    void injectMediaProviderSelectionFragment(MediaProviderSelectionFragment mediaProviderSelectionFragment);
}
