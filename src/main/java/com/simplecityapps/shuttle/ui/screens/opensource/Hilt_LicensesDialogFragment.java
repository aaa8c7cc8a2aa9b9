/*
 * Base dialog fragment giving its subclass a Hilt component and a component-aware context.
 * generatedComponent builds the component manager once, and attach reads it to obtain the
 * component. initializeComponentContext creates the context wrapper that getContext and
 * onGetLayoutInflater expose. Both onAttach overloads create the wrapper before touching the
 * component, and the injected flag stops the component from being invoked more than once per
 * instance.
 */
package com.simplecityapps.shuttle.ui.screens.opensource;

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

import licensesinjection.LicensesDialogFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LicensesDialogFragment extends DialogFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean baseContextAvailable = false;
    /**
     * Shared lock for creating componentManager; it is final so every thread synchronizes on the
     * same object.
     */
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
        // Null is returned only when there is no base context and baseContextAvailable is false;
        // otherwise the wrapper is built on demand and returned.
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

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Both calls read super.getContext(), so this relies on the fragment already having a
            // host; the guard means later calls keep the first wrapper.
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
        // Set before the component is fetched, so the second onAttach overload in the same attach,
        // or a later reattach, stops at the check above.
        this.injected = true;
        LicensesDialogFragmentComponent component = (LicensesDialogFragmentComponent) generatedComponent();
        LicensesDialogFragment fragment = (LicensesDialogFragment) this;
        component.inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloned so the original inflater is left as it was while this fragment's views inflate
        // with the wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Rejects a reattach to a different activity than the one the wrapper was built from; the
        // first attach passes since no wrapper exists yet.
        GeneralUtils.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        LicensesDialogFragmentComponent component = (LicensesDialogFragmentComponent) generatedComponent();
        LicensesDialogFragment fragment = (LicensesDialogFragment) this;
        component.inject();
    }
}
