/*
 * Gives the main activity its Hilt component. The constructor registers a ContextAvailableListener
 * that is handed this activity. generatedComponent() builds one ActivityComponentManager on first
 * use and returns its component. The default ViewModel factory is routed through Hilt, with the
 * superclass factory as the fallback.
 */
package com.simplecityapps.shuttle.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import injection.ContextAvailableListener;

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile, so that a thread skipping the lock in generatedComponent() sees a fully built
     * manager once the field is non-null.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_MainActivity() {
        super();
        // The listener is added in the constructor so it is already registered before any context
        // becomes available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Every call after the first skips the lock and reads the same manager, so callers always
        // get the same component.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Keys in the component's view-model key set are built through Hilt; any other ViewModel falls
        // back to defaultFactory.
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }
}
