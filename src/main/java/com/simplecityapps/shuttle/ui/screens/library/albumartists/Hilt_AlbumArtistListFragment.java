/*
 * Gives the album-artist list screen its own dependency component and injects the fragment from it
 * once, on first attach. Both onAttach overloads build a context wrapper tied to the fragment,
 * then fetch the component through generatedComponent() and pass the fragment to its injector.
 * getContext() and the layout inflater reuse that wrapper.
 */
package com.simplecityapps.shuttle.ui.screens.library.albumartists;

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

import albumartistlist.AlbumArtistListFragment_GeneratedInjector;

public abstract class Hilt_AlbumArtistListFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so that a thread that skips the lock still sees a fully built manager once another
   * thread has stored it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Returns the generated component used to provide Hilt Fragment injection.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check keeps later calls lock-free, and the inner check
    // stops two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableContextWrapper;

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach must target the same activity the existing wrapper came from; any other
    // activity fails this state check.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext)
                == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // The flag limits injection to once per instance, even across detach and re-attach; the cast
    // requires this object to be an AlbumArtistListFragment.
    if (!injected) {
      injected = true;
      ((AlbumArtistListFragment_GeneratedInjector) generatedComponent())
          .injectAlbumArtistListFragment((AlbumArtistListFragment) this);
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((AlbumArtistListFragment_GeneratedInjector) generatedComponent())
          .injectAlbumArtistListFragment((AlbumArtistListFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get the fragment's wrapper as their context and so can
    // reach its component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, unless the flag read during initialization is set,
    // in which case the earlier wrapper is still returned after detach.
    if (super.getContext() == null && !disableContextWrapper) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
