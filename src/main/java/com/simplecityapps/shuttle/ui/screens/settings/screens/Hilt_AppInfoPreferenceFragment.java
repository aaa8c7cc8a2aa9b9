package com.simplecityapps.shuttle.ui.screens.settings.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import app.util.j1_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import fd.a_2;

import id.b;

import app.settings.listeners.AppInfoPreferenceFragmentInjector;

/**
 * Injection base for AppInfoPreferenceFragment, a preference screen; the injected flag allows one
 * injection per instance.
 */
public abstract class Hilt_AppInfoPreferenceFragment extends PreferenceFragmentCompat implements b {
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean hasHiltContext;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    public Hilt_AppInfoPreferenceFragment() {
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // Returns null only with no base context and hasHiltContext false; otherwise it returns
        // the wrapper, never the raw context.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call creates the wrapper, so later base contexts are ignored.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.hasHiltContext = dd.a_2.a(super.getContext());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        // A wrapper from an earlier attach that resolves to another activity sets sameActivity to
        // false.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }

        j1_2.k(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is ready before injection, so getContext() already returns it at that point.
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            AppInfoPreferenceFragmentInjector injector = (AppInfoPreferenceFragmentInjector) this.I();
            AppInfoPreferenceFragment fragment = (AppInfoPreferenceFragment) this;
            injector.injectAppInfoPreferenceFragment();
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // Either onAttach overload can reach injection first; whichever does sets the flag for
        // both.
        if (!this.injected) {
            this.injected = true;
            AppInfoPreferenceFragmentInjector injector = (AppInfoPreferenceFragmentInjector) this.I();
            AppInfoPreferenceFragment fragment = (AppInfoPreferenceFragment) this;
            injector.injectAppInfoPreferenceFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // This wraps on every call instead of reusing contextWrapper; views inflated by the clone
        // see the new wrapper.
        LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return cachedLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public final Object I() {
        // Double-checked locking: the lock object guards the one-time creation of the component
        // manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.I();
    }
}
