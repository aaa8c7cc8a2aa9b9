/*
 * Declares the injection method for the album list fragment, implemented by FragmentComponent.
 */
package albumlist;

import com.simplecityapps.shuttle.ui.screens.library.albums.AlbumListFragment;

public interface AlbumListFragment_GeneratedInjector {
    void injectAlbumListFragment(AlbumListFragment albumListFragment);
}
