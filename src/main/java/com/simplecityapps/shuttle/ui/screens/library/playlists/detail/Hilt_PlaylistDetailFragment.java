/*
 * Sets up Hilt injection for the playlist detail fragment. onAttach first checks that any existing
 * context wrapper belongs to the attaching activity. It then makes the wrapper if none exists and
 * injects the fragment through the playlist detail component a single time. generatedComponent
 * builds its FragmentComponentManager lazily with double-checked locking. The wrapper is shared by
 * getContext and inflation, so views and callers see the same fragment-scoped context.
 */
package com.simplecityapps.shuttle.ui.screens.library.playlists.detail;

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

import playlistdetail.PlaylistDetailComponent;

public abstract class Hilt_PlaylistDetailFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Stays null until initContextWrapper first runs; after that it is never reassigned.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean fragmentContextReady;
    /**
     * Read without the lock on the fast path, hence volatile.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set to true just before injection and never reset, so a given instance injects only once.
     */
    public boolean injected = false;

    /**
     * Leaves the view to be supplied by the subclass rather than by a layout id.
     */
    public Hilt_PlaylistDetailFragment() {}

    @Override
    public final Object generatedComponent() {
        // Two threads that both see null serialize on componentLock; the one that enters second
        // finds the manager set and reuses it.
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
        // A retained wrapper tied to another activity trips this check, since the wrapper would
        // otherwise stay bound to the old activity.
        GeneralUtils.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();

        if (!injected) {
            // The cast to PlaylistDetailFragment relies on that class being the subclass of this
            // one.
            injected = true;
            ((PlaylistDetailComponent) generatedComponent()).injectPlaylistDetailFragment((PlaylistDetailFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();

        if (!injected) {
            injected = true;
            ((PlaylistDetailComponent) generatedComponent()).injectPlaylistDetailFragment((PlaylistDetailFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // With no host context and fragmentContextReady false, callers get null instead of a stale
        // wrapper.
        if (super.getContext() == null && !fragmentContextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around the inflater's context, so inflated views can look up
        // this fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set only here, together with the wrapper, so a true value implies contextWrapper is
            // non-null.
            fragmentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Passes the layout id to Fragment, which inflates it as the fragment's view.
     */
    public Hilt_PlaylistDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
