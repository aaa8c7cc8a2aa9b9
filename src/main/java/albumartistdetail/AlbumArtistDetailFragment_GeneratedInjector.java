/*
 * Declares the injection method for the album-artist detail fragment; FragmentComponent implements
 * it along with the other screen injectors.
 */
package albumartistdetail;

import com.simplecityapps.shuttle.ui.screens.library.albumartists.detail.AlbumArtistDetailFragment;

public interface AlbumArtistDetailFragment_GeneratedInjector {
    void injectAlbumArtistDetailFragment(AlbumArtistDetailFragment albumArtistDetailFragment);
}
