/*
 * An interface with a single method that takes a ChangelogDialogFragment and returns nothing.
 */
package changelog;

import com.simplecityapps.shuttle.ui.screens.changelog.ChangelogDialogFragment;

public interface ChangelogDialogFragmentInjector {
    void injectChangelogDialogFragment(ChangelogDialogFragment changelogDialogFragment);
}
