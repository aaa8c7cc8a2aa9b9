/*
 * One method taking a PlaylistListFragment; implementers define what it does.
 */
package playlistlist;

import com.simplecityapps.shuttle.ui.screens.library.playlists.PlaylistListFragment;

public interface PlaylistListComponent {
    void injectPlaylistListFragment(PlaylistListFragment playlistListFragment);
}
