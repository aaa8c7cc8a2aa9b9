/*
 * One method taking a MainFragment; implementers define what it does.
 */
package maininjection;

import com.simplecityapps.shuttle.ui.screens.main.MainFragment;

public interface MainFragmentInjector {
    void injectMainFragment(MainFragment mainFragment);
}
