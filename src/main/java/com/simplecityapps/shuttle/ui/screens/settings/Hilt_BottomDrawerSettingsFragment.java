/*
 * Adds Hilt injection to a bottom-sheet settings fragment. Attaching wraps the host context once,
 * rejects a later attach from another activity, and injects the concrete
 * BottomDrawerSettingsFragment once through the component of a FragmentComponentManager made on
 * first demand. The wrapper is reused by getContext and the cloned layout inflater, and view
 * models come through Hilt's fragment factory.
 */
package com.simplecityapps.shuttle.ui.screens.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import settingsinjection.BottomDrawerSettingsFragmentInjector;

public abstract class Hilt_BottomDrawerSettingsFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Flipped to true immediately before injection so a repeated attach does not inject again.
     */
    public boolean injected;
    /**
     * Volatile pairing with the lock below so one manager is created and seen by all threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean hasHiltContext;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public Hilt_BottomDrawerSettingsFragment() {
        this.injected = false;
    }

    public Hilt_BottomDrawerSettingsFragment(int contentLayoutId) {
        // Passes the layout resource id to the bottom sheet parent; injection still waits for
        // attach.
        super(contentLayoutId);
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // Null only when detached and the flag stored in initContextWrapper is false; otherwise
        // the cached wrapper is returned.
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
            // Created from the first host context and kept; a null wrapper is the only trigger for
            // building it.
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
        // A first attach has no wrapper, so only a later attach from a different activity fails
        // the check below.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The flag is set first, so the two onAttach overloads together inject once.
        if (!this.injected) {
            this.injected = true;
            ((BottomDrawerSettingsFragmentInjector) this.generatedComponent()).injectBottomDrawerSettingsFragment((BottomDrawerSettingsFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((BottomDrawerSettingsFragmentInjector) this.generatedComponent()).injectBottomDrawerSettingsFragment((BottomDrawerSettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater in Hilt's context so views inflated in the sheet use it.
        return cachedLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: unlocked fast path once the manager exists, locked re-check
            // while it is null.
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
