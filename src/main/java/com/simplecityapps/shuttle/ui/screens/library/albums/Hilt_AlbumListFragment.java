/*
 * Gives the album list screen its own dependency component and injects the fragment from it once,
 * on first attach. Each onAttach overload builds a context wrapper for the fragment, then fetches
 * the component through generatedComponent() and gives the fragment to its injector. getContext()
 * and the layout inflater reuse that wrapper.
 */
package com.simplecityapps.shuttle.ui.screens.library.albums;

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

import albumlist.AlbumListFragment_GeneratedInjector;

public abstract class Hilt_AlbumListFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so that threads reading it without the lock never see a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Returns the generated component used to provide Hilt Fragment injection.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: once the manager exists no lock is taken, and the second check
    // inside the lock keeps concurrent first calls from creating two.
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
    // A repeat attach is allowed only with the same activity the wrapper was first built from; any
    // other activity fails this check.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext)
                == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Injection happens once per instance, even if onAttach runs again; the cast requires this
    // object to be an AlbumListFragment.
    if (!injected) {
      injected = true;
      ((AlbumListFragment_GeneratedInjector) generatedComponent())
          .injectAlbumListFragment((AlbumListFragment) this);
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((AlbumListFragment_GeneratedInjector) generatedComponent())
          .injectAlbumListFragment((AlbumListFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses the fragment's wrapper as its context, so views inflated with it reach the
    // fragment's component.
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
    // Returns null when detached unless the flag read at initialization is set, in which case the
    // wrapper made earlier is returned.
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
