/*
 * One method taking an OnboardingParentFragment; implementers define what it does.
 */
package onboardinginjection;

import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingParentFragment;

public interface OnboardingParentFragmentInjector {
    void injectOnboardingParentFragment(OnboardingParentFragment onboardingParentFragment);
}
