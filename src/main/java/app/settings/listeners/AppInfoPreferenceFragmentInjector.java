/*
 * A no-argument injection method that FragmentComponent inherits along with the other screen
 * injectors.
 */
package app.settings.listeners;

public interface AppInfoPreferenceFragmentInjector {
    void injectAppInfoPreferenceFragment();
}
