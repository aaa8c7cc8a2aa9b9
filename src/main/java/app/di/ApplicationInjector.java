/*
 * Contract the app component meets to fill a ShuttleApplication's injected fields.
 */
package app.di;

import com.simplecityapps.shuttle.ShuttleApplication;

public interface ApplicationInjector {
    void injectApplication(ShuttleApplication application);
}
