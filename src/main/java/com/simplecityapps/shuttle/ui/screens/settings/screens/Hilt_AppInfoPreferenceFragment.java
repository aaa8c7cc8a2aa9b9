/*
 * Gives the app info preference screen Hilt support. The first attach wraps the host context and
 * records a flag, any later attach must come from the same activity, and the injector taken from a
 * lazily built FragmentComponentManager runs its injectAppInfoPreferenceFragment method a single
 * time. getContext and the cloned layout inflater share the wrapper, and the view model factory is
 * Hilt's fragment factory wrapping the default.
 */
package com.simplecityapps.shuttle.ui.screens.settings.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.settings.listeners.AppInfoPreferenceFragmentInjector;

public abstract class Hilt_AppInfoPreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    /**
     * Marks that injection has run; set before the injector call and never cleared.
     */
    public boolean injected;
    /**
     * Volatile so threads that skip the lock in generatedComponent still see a finished manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean hasHiltContext;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public Hilt_AppInfoPreferenceFragment() {
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // The stored flag decides what a detached fragment returns: null when false, the earlier
        // wrapper when true.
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
            // Only the first host context is wrapped; later host changes are caught by the
            // activity check in onAttach.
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
        // With no wrapper yet the attach is the first one and passes.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // Both onAttach overloads share this flag, so the injector runs once per instance.
        if (!this.injected) {
            this.injected = true;
            AppInfoPreferenceFragmentInjector injector = (AppInfoPreferenceFragmentInjector) this.generatedComponent();
            AppInfoPreferenceFragment fragment = (AppInfoPreferenceFragment) this;
            injector.injectAppInfoPreferenceFragment();
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            AppInfoPreferenceFragmentInjector injector = (AppInfoPreferenceFragmentInjector) this.generatedComponent();
            AppInfoPreferenceFragment fragment = (AppInfoPreferenceFragment) this;
            injector.injectAppInfoPreferenceFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone is bound to a Hilt wrapper around the inflater, so preference views inflate
        // with it.
        return cachedLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The inner null check makes sure only one thread creates the manager.
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
