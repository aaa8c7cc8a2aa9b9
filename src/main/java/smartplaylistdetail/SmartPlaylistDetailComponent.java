/*
 * Lets a fragment component inject a SmartPlaylistDetailFragment, passed in as the instance to
 * fill.
 */
package smartplaylistdetail;

import com.simplecityapps.shuttle.ui.screens.library.playlists.smart.SmartPlaylistDetailFragment;

public interface SmartPlaylistDetailComponent {
    void injectSmartPlaylistDetailFragment(SmartPlaylistDetailFragment smartPlaylistDetailFragment);
}
