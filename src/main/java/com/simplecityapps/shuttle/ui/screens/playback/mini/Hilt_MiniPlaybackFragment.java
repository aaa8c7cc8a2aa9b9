/*
 * Hooks a mini playback fragment into Hilt injection. Attaching creates one context wrapper around
 * the host, checks that a repeat attach comes from the same activity, and then injects the
 * concrete MiniPlaybackFragment once using the component of a FragmentComponentManager that is
 * built on first use. getContext and the layout inflater both hand out Hilt-wrapped contexts, and
 * the view model factory defers to Hilt's fragment factory.
 */
package com.simplecityapps.shuttle.ui.screens.playback.mini;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import miniplaybackinjection.MiniPlaybackFragmentInjector;

public abstract class Hilt_MiniPlaybackFragment extends Fragment implements GeneratedComponentManager {
    public boolean injected;
    /**
     * Volatile so the read outside the lock in generatedComponent sees a completely constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean hasHiltContext;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public Hilt_MiniPlaybackFragment() {
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // With no host context, null comes back unless the flag stored with the wrapper is true,
        // in which case the wrapper made earlier is returned.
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
            // Runs only while no wrapper exists, so the first host context seen is the one kept.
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
        // A mismatch makes checkState throw an IllegalStateException with the message below.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // Guarded by the flag so overlapping onAttach overloads inject a single time.
        if (!this.injected) {
            this.injected = true;
            ((MiniPlaybackFragmentInjector) this.generatedComponent()).injectMiniPlaybackFragment((MiniPlaybackFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MiniPlaybackFragmentInjector) this.generatedComponent()).injectMiniPlaybackFragment((MiniPlaybackFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a Hilt wrapper around the inflater, so inflated views see the
        // fragment's injection context.
        return cachedLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lock is taken only while the manager is still null; the inner check prevents a second
        // manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
