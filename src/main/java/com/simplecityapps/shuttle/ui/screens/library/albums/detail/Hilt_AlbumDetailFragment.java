/*
 * Gives the album detail screen its own dependency component and injects the fragment from it when
 * it first attaches. Each onAttach overload creates a context wrapper bound to the fragment, then
 * fetches the component through generatedComponent() and hands the fragment to its injector. The
 * same wrapper is returned by getContext() and used by the layout inflater. The ViewModel factory
 * is routed through DefaultViewModelFactories, so ViewModels draw on the same component as views.
 */
package com.simplecityapps.shuttle.ui.screens.library.albums.detail;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import albumdetail.AlbumDetailFragment_GeneratedInjector;

public abstract class Hilt_AlbumDetailFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so a thread that reads it outside the lock sees the manager only once it is
     * completely constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableContextWrapper;
    /**
     * Flipped to true just before injection and never cleared, so each instance is injected only
     * once.
     */
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    public Hilt_AlbumDetailFragment() {
    }

    /**
     * Hands the layout resource id to Fragment, which inflates it as the fragment's content view.
     */
    public Hilt_AlbumDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // The first check skips the lock after setup; the repeat inside the lock stops two threads
        // that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Since the wrapper is created only once, a re-attach to another activity would keep a
        // stale one; this check fails in that case and lets only the same activity through.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // A second attach returns here with no new injection; the cast below requires this object
        // to be an AlbumDetailFragment.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((AlbumDetailFragment_GeneratedInjector) generatedComponent()).injectAlbumDetailFragment((AlbumDetailFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((AlbumDetailFragment_GeneratedInjector) generatedComponent()).injectAlbumDetailFragment((AlbumDetailFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone see the fragment's wrapper as their context and can
        // reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null is returned before attach, and after detach unless the flag set during
        // initialization says otherwise.
        if (super.getContext() == null && !this.disableContextWrapper) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework default factory is handed to DefaultViewModelFactories as the base to build on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call does work: the wrapper and the flag both come from the host context
        // at that moment.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
