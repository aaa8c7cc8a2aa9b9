/*
 * One method taking an AnalyticsPermissionFragment; implementers define what it does.
 */
package privacyinjection;

import com.simplecityapps.shuttle.ui.screens.onboarding.privacy.AnalyticsPermissionFragment;

public interface AnalyticsPermissionFragmentComponent {
    void injectAnalyticsPermissionFragment(AnalyticsPermissionFragment analyticsPermissionFragment);
}
