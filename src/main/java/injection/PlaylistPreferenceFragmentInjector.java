/*
 * Interface whose one method takes no argument.
 */
package injection;

public interface PlaylistPreferenceFragmentInjector {
    void injectPlaylistPreferenceFragment();
}
