/*
 * Sets up Hilt injection for the song list fragment. It wraps the host context when the fragment
 * attaches and builds the fragment component manager lazily under componentLock. It injects the
 * fragment once through the song list component. The same wrapper is returned by getContext and
 * used to clone the layout inflater. The activity check ties any kept wrapper to a single
 * activity. All state lives in instance fields, and the lock only guards the manager's creation.
 */
package com.simplecityapps.shuttle.ui.screens.library.songs;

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

import songlist.SongListComponent;

public abstract class Hilt_SongListFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Built on first need from super.getContext() and kept afterwards, which is why onAttach
     * checks its activity.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Decides whether getContext may keep returning the wrapper once super's context is null.
     */
    public boolean fragmentContextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection if both onAttach overloads run or the fragment attaches again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Avoids the lock after setup; the inner re-check keeps two racing threads to one
        // FragmentComponentManager.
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
        // A kept wrapper whose activity differs from the attaching one fails the state check.
        GeneralUtils.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();

        if (!injected) {
            // The flag is set before injecting so the other overload will not inject again.
            injected = true;
            ((SongListComponent) generatedComponent()).injectSongListFragment((SongListFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();

        if (!injected) {
            injected = true;
            ((SongListComponent) generatedComponent()).injectSongListFragment((SongListFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // With no host context and no wrapper to keep, callers get null.
        if (super.getContext() == null && !fragmentContextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone hands inflated views the wrapped context, so they can reach this fragment's
        // component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Assigned only together with the wrapper, so true implies contextWrapper is non-null.
            fragmentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the superclass default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
