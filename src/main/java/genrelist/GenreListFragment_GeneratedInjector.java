/*
 * Interface whose single method takes a GenreListFragment to inject.
 */
package genrelist;

import com.simplecityapps.shuttle.ui.screens.library.genres.GenreListFragment;

public interface GenreListFragment_GeneratedInjector {
    void injectGenreListFragment(GenreListFragment genreListFragment);
}
