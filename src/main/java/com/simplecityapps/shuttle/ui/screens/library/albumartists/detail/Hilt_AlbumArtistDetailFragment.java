/*
 * Gives the album-artist detail screen its own dependency component and injects the fragment from
 * it the first time it attaches. Each onAttach overload first builds a context wrapper bound to
 * the fragment, then fetches the component through generatedComponent() and passes the fragment to
 * its injector. getContext() and the layout inflater both reuse that one wrapper. The ViewModel
 * factory goes through DefaultViewModelFactories, so ViewModels and views share the fragment's
 * component.
 */
package com.simplecityapps.shuttle.ui.screens.library.albumartists.detail;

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

import albumartistdetail.AlbumArtistDetailFragment_GeneratedInjector;

public abstract class Hilt_AlbumArtistDetailFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that a reader outside the lock sees the manager only after it is fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableContextWrapper;
    /**
     * Set before injecting, so a later attach skips injection; it is never reset.
     */
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    public Hilt_AlbumArtistDetailFragment() {
    }

    /**
     * Passes the layout resource id to Fragment, which inflates it as the content view.
     */
    public Hilt_AlbumArtistDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // The outer null check avoids locking once the manager exists, and the inner one stops two
        // threads that raced past the first check from creating two managers.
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
        // The wrapper is built only once, so a re-attach to a different activity would leave it
        // pointing at the old one; the state check rejects that case.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Injection runs at most once per instance; the cast needs this object to be an
        // AlbumArtistDetailFragment.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((AlbumArtistDetailFragment_GeneratedInjector) generatedComponent()).injectAlbumArtistDetailFragment((AlbumArtistDetailFragment) this);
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
        ((AlbumArtistDetailFragment_GeneratedInjector) generatedComponent()).injectAlbumArtistDetailFragment((AlbumArtistDetailFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the fragment's wrapper, so views it creates can reach the
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before the first attach, and after detach unless the flag is set, this returns null
        // rather than the wrapper.
        if (super.getContext() == null && !this.disableContextWrapper) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Runs once: both the wrapper and the flag come from the host context present at the first
        // call.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
