/*
 * Sets up Hilt injection for the playlist list fragment. On attach it wraps the host context,
 * lazily builds one component manager and injects the fragment once through the playlist list
 * component. The contextWrapper field is filled on first use and then shared by getContext, the
 * activity check in onAttach and the inflater clone. The fields injected and fragmentContextReady
 * record whether injection has run and whether the wrapper may outlive super's context.
 */
package com.simplecityapps.shuttle.ui.screens.library.playlists;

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

import playlistlist.PlaylistListComponent;

public abstract class Hilt_PlaylistListFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Created from super.getContext() the first time initContextWrapper runs, then kept.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Only written in the same step that creates contextWrapper.
     */
    public boolean fragmentContextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards against a second injection when both onAttach overloads run or the fragment attaches
     * again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile read avoids locking after setup; the re-check under componentLock keeps
        // racing threads to a single manager.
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
        // Fails the state check if a kept wrapper points at a different activity than the one now
        // attaching.
        GeneralUtils.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();

        if (!injected) {
            // The flag flips before injecting, so a re-entrant attach cannot inject twice.
            injected = true;
            ((PlaylistListComponent) generatedComponent()).injectPlaylistListFragment((PlaylistListFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();

        if (!injected) {
            injected = true;
            ((PlaylistListComponent) generatedComponent()).injectPlaylistListFragment((PlaylistListFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no host context and no wrapper is to be kept.
        if (super.getContext() == null && !fragmentContextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the original inflater intact while handing inflated views the
        // fragment-scoped context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When this is true, getContext keeps returning the wrapper after super's context
            // becomes null.
            fragmentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's ViewModel factory is built on top of the superclass default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
