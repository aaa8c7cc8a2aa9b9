/*
 * Interface whose single method takes a LoggingFragment to inject.
 */
package debug;

import com.simplecityapps.shuttle.ui.screens.debug.LoggingFragment;

public interface LoggingFragmentInjector {
    void injectLoggingFragment(LoggingFragment loggingFragment);
}
