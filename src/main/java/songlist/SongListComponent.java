/*
 * A fragment component cast to this injects a SongListFragment's fields.
 */
package songlist;

import com.simplecityapps.shuttle.ui.screens.library.songs.SongListFragment;

public interface SongListComponent {
    void injectSongListFragment(SongListFragment songListFragment);
}
