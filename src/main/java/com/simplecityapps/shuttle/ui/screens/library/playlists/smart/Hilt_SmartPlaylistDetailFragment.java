/*
 * Sets up Hilt injection for the smart playlist detail fragment. When the fragment attaches, it
 * wraps the host context and creates the component manager on demand. It then injects the fragment
 * through the smart playlist detail component. The wrapper, built once, backs getContext and the
 * cloned layout inflater. The activity check in onAttach stops the fragment from attaching to an
 * activity other than the one the wrapper holds. The injected flag makes injection happen once per
 * instance.
 */
package com.simplecityapps.shuttle.ui.screens.library.playlists.smart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.GeneralUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import smartplaylistdetail.SmartPlaylistDetailComponent;

public abstract class Hilt_SmartPlaylistDetailFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Filled on first attach or first getContext call that finds a host context; it is kept after
     * that.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean fragmentContextReady;
    /**
     * Volatile so the lock-free check in generatedComponent sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the inject call in both onAttach overloads.
     */
    public boolean injected = false;

    /**
     * No-argument form, used when the subclass supplies its own view.
     */
    public Hilt_SmartPlaylistDetailFragment() {}

    @Override
    public final Object generatedComponent() {
        // Double-checked lock: only the first caller under componentLock builds the manager, and
        // all later callers share it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Passes when there is no wrapper yet, or when the kept wrapper's activity is the
        // attaching activity.
        GeneralUtils.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();

        if (!injected) {
            // Set first, so if onAttach(Context) follows for the same attach the inject call is
            // skipped.
            injected = true;
            ((SmartPlaylistDetailComponent) generatedComponent()).injectSmartPlaylistDetailFragment((SmartPlaylistDetailFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();

        if (!injected) {
            injected = true;
            ((SmartPlaylistDetailComponent) generatedComponent()).injectSmartPlaylistDetailFragment((SmartPlaylistDetailFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null when super has no context and the wrapper is not meant to outlive it.
        if (super.getContext() == null && !fragmentContextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating with this clone gives views the wrapped context rather than the raw activity
        // context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed once from the host context, at the same time the wrapper is created.
            fragmentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's ViewModel factory falls back on the superclass default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The layout id goes to Fragment, which uses it to build this fragment's view.
     */
    public Hilt_SmartPlaylistDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
