/*
 * Adds Hilt injection to the media preference screen. Attaching wraps the host context once,
 * checks that a repeat attach uses the same activity, and injects the concrete
 * MediaPreferenceFragment a single time through the component of a FragmentComponentManager
 * created on demand. getContext and the cloned inflater both use that wrapper, and view model
 * creation goes through Hilt's fragment factory wrapping the default.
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

import app.settings.listeners.MediaPreferenceFragmentInjector;

public abstract class Hilt_MediaPreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    /**
     * Becomes true just before injection, so only the first attach injects.
     */
    public boolean injected;
    /**
     * Volatile together with the lock ensures one fully built manager is shared.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean hasHiltContext;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public Hilt_MediaPreferenceFragment() {
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // A detached fragment gets null when the stored flag is false and its earlier wrapper when
        // it is true.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Only the first host context is wrapped; a changed activity is caught in onAttach
            // instead.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The flag is set before the injector call, so overlapping onAttach overloads inject once.
        if (!this.injected) {
            this.injected = true;
            ((MediaPreferenceFragmentInjector) this.generatedComponent()).injectMediaPreferenceFragment((MediaPreferenceFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MediaPreferenceFragmentInjector) this.generatedComponent()).injectMediaPreferenceFragment((MediaPreferenceFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone receive the Hilt context wrapper.
        return cachedLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: the re-check under the lock keeps a racing thread from
            // building a second manager.
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
