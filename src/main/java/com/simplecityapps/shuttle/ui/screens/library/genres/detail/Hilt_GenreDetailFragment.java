/*
 * Sets up Hilt injection for the genre detail fragment. On the first attach it wraps the host
 * context, builds the fragment's component once and injects the fragment through that component.
 * generatedComponent creates the component manager lazily under componentLock. initContextWrapper
 * fills contextWrapper once, and getContext, the attach check and inflation all rely on that
 * wrapper. The injected flag limits injection to one run across both onAttach overloads.
 */
package com.simplecityapps.shuttle.ui.screens.library.genres.detail;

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

import genredetail.GenreDetailComponent;

public abstract class Hilt_GenreDetailFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Built once from the first host context and then kept, never replaced.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean fragmentContextReady;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so a later onAttach from either overload skips injection.
     */
    public boolean injected = false;

    public Hilt_GenreDetailFragment() {}

    @Override
    public final Object generatedComponent() {
        // Double-checked lock: once set, callers skip the lock; if two threads both see null, the
        // second re-checks inside and reuses the first thread's manager.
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
        // A wrapper left from an earlier attach must belong to this same activity, because
        // initContextWrapper will not swap it for a new one.
        GeneralUtils.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();

        if (!injected) {
            injected = true;
            ((GenreDetailComponent) generatedComponent()).injectGenreDetailFragment((GenreDetailFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();

        if (!injected) {
            injected = true;
            ((GenreDetailComponent) generatedComponent()).injectGenreDetailFragment((GenreDetailFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach while fragmentContextReady is false, there is no context
        // to hand out.
        if (super.getContext() == null && !fragmentContextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get the wrapped context, so they can reach this
        // fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Assigned only alongside contextWrapper, so when it is true the wrapper exists and
            // getContext keeps returning it even after super's context is gone.
            fragmentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the superclass default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Fragment receives the layout id and inflates that layout as this fragment's view.
     */
    public Hilt_GenreDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
