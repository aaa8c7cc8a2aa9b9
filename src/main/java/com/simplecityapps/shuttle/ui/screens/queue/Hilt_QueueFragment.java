/*
 * Sets up Hilt injection for a queue fragment. The first attach wraps the host context, later
 * attaches must come from that same activity, and the concrete QueueFragment is injected a single
 * time from the component that a lazily made FragmentComponentManager supplies. The one wrapper
 * serves getContext and the inflater clone, and view model creation is routed through Hilt's
 * fragment factory.
 */
package com.simplecityapps.shuttle.ui.screens.queue;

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

import queueinjection.QueueFragmentInjector;

public abstract class Hilt_QueueFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Becomes true right before injection and never resets, so injection runs at most once per
     * instance.
     */
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean hasHiltContext;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public Hilt_QueueFragment() {
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // After detach the result depends on the flag stored alongside the wrapper: false gives
        // null, true gives the old wrapper.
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
            // The flag below is read only here, together with creating the wrapper.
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
        // Compares the activity behind the stored wrapper with the new one; with no wrapper yet,
        // any activity is accepted.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // Either onAttach overload may arrive first; the flag keeps injection to one run.
        if (!this.injected) {
            this.injected = true;
            ((QueueFragmentInjector) this.generatedComponent()).injectQueueFragment((QueueFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((QueueFragmentInjector) this.generatedComponent()).injectQueueFragment((QueueFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone get the Hilt context wrapper rather than the plain host
        // context.
        return cachedLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Second null check inside the lock keeps concurrent callers from building two
            // managers.
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
