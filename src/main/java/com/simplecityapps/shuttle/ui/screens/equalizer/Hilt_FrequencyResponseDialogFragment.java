/*
 * Base for the FrequencyResponseDialogFragment dialog that gives it an injection component, a
 * wrapped context and a view-model factory. The component manager is created lazily, once per
 * instance, and the context wrapper is created once from the host context. Whichever onAttach
 * overload runs first builds the wrapper and injects the dialog, and the injected flag blocks any
 * repeat.
 */
package com.simplecityapps.shuttle.ui.screens.equalizer;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import equalizerinjection.FrequencyResponseDialogInjector;

public abstract class Hilt_FrequencyResponseDialogFragment extends DialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag; when true, getContext hands back the wrapper even
     * once the superclass context is null.
     */
    public boolean hasBaseContext;
    /**
     * Volatile because generatedComponent reads it without the lock on its fast path.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Lazily creates the component manager with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        // Second check inside the lock keeps creation to one manager when threads race past the
        // first check.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only while there is no superclass context and hasBaseContext is false, such as
    // before attach.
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
    // The wrapper and hasBaseContext are fixed by the first call; later calls do nothing.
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
    // Guards against injecting twice when both overloads fire for one attach; the cast requires
    // the concrete class to be FrequencyResponseDialogFragment.
    if (!injected) {
      injected = true;
      ((FrequencyResponseDialogInjector) generatedComponent()).injectFrequencyResponseDialogFragment((FrequencyResponseDialogFragment) this);
    }
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper _wrapper = contextWrapper;
    // Passes when no wrapper exists yet or the wrapper's activity is this one; otherwise the
    // instance was reattached elsewhere and the check fails.
    GeneralUtils.checkState(
        _wrapper == null || FragmentComponentManager.findActivity(_wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((FrequencyResponseDialogInjector) generatedComponent()).injectFrequencyResponseDialogFragment((FrequencyResponseDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper tied to this dialog fragment, so inflated views
    // receive that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
