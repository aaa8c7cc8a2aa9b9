/*
 * Interface whose single method takes a WidgetPreferenceFragment to inject.
 */
package injection;

import com.simplecityapps.shuttle.ui.screens.settings.screens.WidgetPreferenceFragment;

public interface WidgetPreferenceFragmentInjector {
    void injectWidgetPreferenceFragment(WidgetPreferenceFragment widgetPreferenceFragment);
}
