/*
 * Declares the injection method for the album detail fragment, which FragmentComponent implements.
 */
package albumdetail;

import com.simplecityapps.shuttle.ui.screens.library.albums.detail.AlbumDetailFragment;

public interface AlbumDetailFragment_GeneratedInjector {
    void injectAlbumDetailFragment(AlbumDetailFragment albumDetailFragment);
}
