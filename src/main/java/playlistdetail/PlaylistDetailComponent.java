/*
 * One method taking a PlaylistDetailFragment; implementers define what it does.
 */
package playlistdetail;

import com.simplecityapps.shuttle.ui.screens.library.playlists.detail.PlaylistDetailFragment;

public interface PlaylistDetailComponent {
    void injectPlaylistDetailFragment(PlaylistDetailFragment playlistDetailFragment);
}
