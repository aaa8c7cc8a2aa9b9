/*
 * Lets a fragment component inject a DirectorySelectionFragment passed to its single method.
 */
package taglibinjection;

import com.simplecityapps.shuttle.ui.screens.onboarding.taglib.DirectorySelectionFragment;

public interface DirectorySelectionFragmentComponent {
    void injectDirectorySelectionFragment(DirectorySelectionFragment directorySelectionFragment);
}
