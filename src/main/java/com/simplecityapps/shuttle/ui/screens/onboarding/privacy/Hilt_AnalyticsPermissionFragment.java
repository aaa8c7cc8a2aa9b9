/*
 * Base for a plain fragment that receives Hilt injection. State is shared through four mutable
 * fields: the lazily built component manager, the context wrapper, the flag read alongside it, and
 * the injected flag. Attach creates the wrapper and then injects the subclass through the fragment
 * component. getContext and onGetLayoutInflater expose that wrapper, and
 * getDefaultViewModelProviderFactory passes the platform factory to Hilt.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.privacy;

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

import privacyinjection.AnalyticsPermissionFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AnalyticsPermissionFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    /**
     * Null until the first attach; from then on it is what getContext returns.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean baseContextAvailable = false;
    public final Object componentLock = new Object();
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
        // The check fails only when both conditions hold, so if baseContextAvailable was true when
        // the wrapper was built, the wrapper is still returned after the base context is gone.
        if (super.getContext() == null && !this.baseContextAvailable) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call builds the wrapper and reads the flag, both from super.getContext(), so
     * it has to run once the fragment has a host; later calls keep those first values.
     */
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
        // Creating the wrapper before injection means anything injected that asks for this
        // fragment's context gets the wrapper.
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((AnalyticsPermissionFragmentComponent) generatedComponent()).injectAnalyticsPermissionFragment((AnalyticsPermissionFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapper so that views inflated for this fragment resolve
        // against its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        GeneralUtils.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((AnalyticsPermissionFragmentComponent) generatedComponent()).injectAnalyticsPermissionFragment((AnalyticsPermissionFragment) this);
    }
}
