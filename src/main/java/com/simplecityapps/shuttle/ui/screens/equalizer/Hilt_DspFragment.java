/*
 * Base for DspFragment that supplies its dependency-injection component, a wrapped context and a
 * view-model factory. generatedComponent builds one FragmentComponentManager per instance on
 * demand, and initializeComponentContext builds the context wrapper once from the host context.
 * Each onAttach overload calls both and injects the fragment, and the injected flag keeps
 * injection to a single run.
 */
package com.simplecityapps.shuttle.ui.screens.equalizer;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import equalizerinjection.DspFragmentInjector;

public abstract class Hilt_DspFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * If true, getContext keeps returning the wrapper after the superclass context turns null;
     * read from the FragmentGetContextFix flag when the wrapper is built.
     */
    public boolean hasBaseContext;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

  public Hilt_DspFragment() {
  }

  public Hilt_DspFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Lazily creates the component manager with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        // Re-checked under the lock so two racing threads cannot each create a manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null before the first attach; after detach the old wrapper is still returned when
    // hasBaseContext is set.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // Built once; later calls reuse this wrapper even if the host context changes.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads can run for one attach, so only the first injects; the cast fails
    // unless the concrete class is DspFragment.
    if (!injected) {
      injected = true;
      ((DspFragmentInjector) generatedComponent()).injectDspFragment((DspFragment) this);
    }
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper _wrapper = contextWrapper;
    // Fails when a wrapper already exists for another activity, meaning this instance is being
    // attached to a new host.
    GeneralUtils.checkState(
        _wrapper == null || FragmentComponentManager.findActivity(_wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((DspFragmentInjector) generatedComponent()).injectDspFragment((DspFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
