/*
 * Supplies Hilt injection to a fragment subclass by owning its component and its context.
 * generatedComponent creates the manager on first use, and onAttach casts its result to the
 * subclass's component to inject it. initializeComponentContext needs a host, so it runs only from
 * getContext after the null check and from the two onAttach overloads. Each of those overloads
 * injects at most once.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.scanner;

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

import scannerinjection.MediaScannerFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MediaScannerFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so generatedComponent's read outside the lock sees a manager that is fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean baseContextAvailable = false;
    public final Object componentLock = new Object();
    /**
     * Guards against repeat injection: a second attach on the same instance, or the second
     * overload in one attach, returns before the component call.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
        // Example: before attach, super.getContext() is null and baseContextAvailable is false, so
        // the method returns null without touching the wrapper.
        if (super.getContext() == null && !this.baseContextAvailable) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the platform default factory to Hilt together with this fragment instead of
        // returning it directly.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        // Set before injecting, so if the component call throws, a later attach does not try
        // again.
        this.injected = true;
        ((MediaScannerFragmentComponent) generatedComponent()).injectMediaScannerFragment((MediaScannerFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // A retained instance reattached to a new activity trips this check, because the wrapper
        // still points at the first activity.
        GeneralUtils.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((MediaScannerFragmentComponent) generatedComponent()).injectMediaScannerFragment((MediaScannerFragment) this);
    }
}
