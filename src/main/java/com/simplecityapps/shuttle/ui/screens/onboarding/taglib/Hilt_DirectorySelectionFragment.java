/*
 * Base dialog fragment that wires its subclass into Hilt. The shared component manager is created
 * lazily under componentLock, and the fragment's context is swapped for a wrapper built on first
 * attach. The layout inflater gets a wrapper of the same kind. Each onAttach overload builds the
 * wrapper first and then injects the subclass, and the injected flag keeps that to one injection
 * per instance.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.taglib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.GeneralUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import taglibinjection.DirectorySelectionFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DirectorySelectionFragment extends DialogFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read from the flag when the wrapper is built; when true, getContext keeps returning the
     * wrapper even after the base context is null.
     */
    public boolean baseContextAvailable = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first, unlocked test lets later calls skip synchronization; the second, under the
        // lock, keeps racing callers from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.baseContextAvailable) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform default factory is passed in rather than dropped, so
        // DefaultViewModelFactories.getFragmentFactory receives it alongside this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated once, together with the wrapper; it is not refreshed on later attaches.
            this.baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Must come before injection so that injected members asking for context get the wrapper,
        // not the raw host context.
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DirectorySelectionFragmentComponent) generatedComponent()).injectDirectorySelectionFragment((DirectorySelectionFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned clone get the component-aware wrapper as their
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // On the first attach contextWrapper is null and the check passes; a later attach to
        // another activity fails because the wrapper still resolves to the first one.
        GeneralUtils.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DirectorySelectionFragmentComponent) generatedComponent()).injectDirectorySelectionFragment((DirectorySelectionFragment) this);
    }
}
