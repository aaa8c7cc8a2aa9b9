/*
 * Interface whose single method takes a GenreDetailFragment to inject.
 */
package genredetail;

import com.simplecityapps.shuttle.ui.screens.library.genres.detail.GenreDetailFragment;

public interface GenreDetailComponent {
    void injectGenreDetailFragment(GenreDetailFragment genreDetailFragment);
}
