/*
 * Adds Hilt injection to the artwork preference screen. On attach the host context is wrapped
 * once, a repeat attach must name the same activity, and the concrete ArtworkPreferenceFragment is
 * injected a single time from the component held by a FragmentComponentManager built on first use.
 * The same wrapper is handed out by getContext and used for the cloned inflater, and view models
 * come from Hilt's fragment factory.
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

import app.settings.listeners.ArtworkPreferenceFragmentInjector;

public abstract class Hilt_ArtworkPreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    /**
     * True from just before the first injection onward, so a second attach skips it.
     */
    public boolean injected;
    /**
     * Published through volatile plus the lock so exactly one manager is built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean hasHiltContext;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public Hilt_ArtworkPreferenceFragment() {
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // A detached fragment yields null unless the flag saved with the wrapper is true, in which
        // case that wrapper is returned.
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
            // Runs only once; the wrapper then stays tied to the first host context.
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
        // Fails only when a wrapper already exists and its activity is not the one now attaching.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // Setting the flag before injecting keeps overlapping onAttach calls to a single
        // injection.
        if (!this.injected) {
            this.injected = true;
            ((ArtworkPreferenceFragmentInjector) this.generatedComponent()).injectArtworkPreferenceFragment((ArtworkPreferenceFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ArtworkPreferenceFragmentInjector) this.generatedComponent()).injectArtworkPreferenceFragment((ArtworkPreferenceFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated preference views get the Hilt wrapper as their context through this clone.
        return cachedLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Re-checks under the lock so two threads racing here still create one manager.
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
