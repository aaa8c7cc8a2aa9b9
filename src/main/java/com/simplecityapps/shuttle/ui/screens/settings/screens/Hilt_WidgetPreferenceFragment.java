/*
 * Adds Hilt injection to the widget preference fragment, on top of PreferenceFragmentCompat. On
 * attach it creates a FragmentContextWrapper over the host context, then injects once through the
 * component that a lazily built FragmentComponentManager provides. getContext and the layout
 * inflater serve that wrapper. super.onAttach has to come first in each overload so that the host
 * context is available.
 */
package com.simplecityapps.shuttle.ui.screens.settings.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import injection.WidgetPreferenceFragmentInjector;

public abstract class Hilt_WidgetPreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the unlocked read in generatedComponent never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Ensures a single injection even when both onAttach overloads run.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    public boolean isWrappedContext;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps one manager per fragment without locking on every call.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Hands out the Hilt context wrapper instead of the plain host context.
    @Override
    public Context getContext() {
        // When detached, this returns the old wrapper if the flag is true and null if it is false.
        if (super.getContext() == null && !isWrappedContext) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt, which serves ViewModels requested from
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper; later attaches keep it.
        if (componentContext == null) {

            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isWrappedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injects once, passing this instance cast to WidgetPreferenceFragment, so the cast throws
        // ClassCastException for any other subclass.
        if (!injected) {
            injected = true;
            ((WidgetPreferenceFragmentInjector) generatedComponent()).injectWidgetPreferenceFragment((WidgetPreferenceFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views use the Hilt wrapper as their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // Rejects a reattach to a different activity: a wrapper from activity A checked against B
        // throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((WidgetPreferenceFragmentInjector) generatedComponent()).injectWidgetPreferenceFragment((WidgetPreferenceFragment) this);
        }
    }
}
