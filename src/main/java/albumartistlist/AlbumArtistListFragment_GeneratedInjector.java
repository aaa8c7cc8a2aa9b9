/*
 * Declares the injection method for the album-artist list fragment; FragmentComponent implements
 * it with the other injectors.
 */
package albumartistlist;

import com.simplecityapps.shuttle.ui.screens.library.albumartists.AlbumArtistListFragment;

public interface AlbumArtistListFragment_GeneratedInjector {
    void injectAlbumArtistListFragment(AlbumArtistListFragment albumArtistListFragment);
}
