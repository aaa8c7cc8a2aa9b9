/*
 * Gives the genre list screen its own dependency component and injects the fragment from it once,
 * on first attach. Each onAttach overload builds a context wrapper for the fragment, then fetches
 * the component through generatedComponent() and passes the fragment to its injector. getContext()
 * and the layout inflater share that wrapper.
 */
package com.simplecityapps.shuttle.ui.screens.library.genres;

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

import genrelist.GenreListFragment_GeneratedInjector;

public abstract class Hilt_GenreListFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so a thread that sees a non-null value outside the lock also sees the manager fully
   * built.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Returns the generated component used to provide Hilt Fragment injection.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: later calls take no lock, and the check inside the lock prevents two
    // threads from each building a manager.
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
    // The wrapper is kept across attaches, so a repeat attach must use the same activity; any
    // other activity fails this check.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext)
                == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Injection runs once per instance regardless of how often onAttach runs; the cast requires
    // this object to be a GenreListFragment.
    if (!injected) {
      injected = true;
      ((GenreListFragment_GeneratedInjector) generatedComponent())
          .injectGenreListFragment((GenreListFragment) this);
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((GenreListFragment_GeneratedInjector) generatedComponent())
          .injectGenreListFragment((GenreListFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with the clone get the fragment's wrapper as their context and so reach its
    // component.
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
    // When detached this returns null unless the flag read at initialization is set, in which case
    // the stored wrapper is returned.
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
