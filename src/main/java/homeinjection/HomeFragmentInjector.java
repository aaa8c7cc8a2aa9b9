/*
 * Interface whose single method takes a HomeFragment to inject.
 */
package homeinjection;

import com.simplecityapps.shuttle.ui.screens.home.HomeFragment;

public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
