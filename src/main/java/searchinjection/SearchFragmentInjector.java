/*
 * Declares the call that injects a SearchFragment's dependencies into it.
 */
package searchinjection;

import com.simplecityapps.shuttle.ui.screens.home.search.SearchFragment;

public interface SearchFragmentInjector {
    void injectSearchFragment(SearchFragment searchFragment);
}
