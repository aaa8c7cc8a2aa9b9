/*
 * One method taking a LibraryFragment; implementers define what it does.
 */
package libraryinjection;

import com.simplecityapps.shuttle.ui.screens.library.LibraryFragment;

public interface LibraryFragmentInjector {
    void injectLibraryFragment(LibraryFragment libraryFragment);
}
