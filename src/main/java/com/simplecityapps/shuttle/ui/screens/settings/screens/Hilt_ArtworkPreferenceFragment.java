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

import app.settings.listeners.ArtworkPreferenceFragmentInjector;

/**
 * Injection base for ArtworkPreferenceFragment; it supplies a wrapped context and inflater and
 * injects once.
 */
public abstract class Hilt_ArtworkPreferenceFragment extends PreferenceFragmentCompat implements b {
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean hasHiltContext;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    public Hilt_ArtworkPreferenceFragment() {
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // Once hasHiltContext is true, the wrapper is still returned after the base context
        // becomes null.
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
     * The first call wins, and both the wrapper and hasHiltContext come from that base context.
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
        // With no wrapper yet, this is a first attach, which always passes the same-activity
        // check.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }

        j1_2.k(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ArtworkPreferenceFragmentInjector) this.I()).injectArtworkPreferenceFragment((ArtworkPreferenceFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // The flag is set before injecting, so a repeated onAttach skips a second injection.
        if (!this.injected) {
            this.injected = true;
            ((ArtworkPreferenceFragmentInjector) this.I()).injectArtworkPreferenceFragment((ArtworkPreferenceFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A fresh wrapper is made per call, and inflated views get it as their context.
        LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return cachedLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public final Object I() {
        // Concurrent first callers share one component manager because creation is checked again
        // under the lock.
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
