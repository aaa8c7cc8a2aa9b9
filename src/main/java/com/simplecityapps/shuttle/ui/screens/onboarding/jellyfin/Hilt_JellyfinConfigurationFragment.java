/*
 * Injects JellyfinConfigurationFragment, a DialogFragment, through a Hilt fragment component
 * during attach. generatedComponent creates the FragmentComponentManager on first use. Its
 * component is cast to JellyfinConfigurationFragmentInjector to fill this instance's fields.
 * initContextWrapper must follow super.onAttach because it wraps the base context. Later,
 * getContext and the layout inflater expose contexts bound to this fragment.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.jellyfin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.GeneralUtils;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import jellyfininjection.JellyfinConfigurationFragmentInjector;

public abstract class Hilt_JellyfinConfigurationFragment extends DialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean isHiltContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set the first time either onAttach overload injects. It is never reset, so a later reattach
     * does not inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile read skips locking once a manager exists. The synchronized re-check
        // prevents a duplicate manager when two threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // isHiltContext is false until a wrapper has been made, so a fragment that was never
        // attached always returns null here.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is handed to DefaultViewModelFactories with this fragment, so view
        // models requested from this fragment go through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed from the same base context at the moment the wrapper is built. It is not
            // updated afterwards.
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition is true when no wrapper exists yet, or when the wrapper's activity is the
        // one passed in. Reuse with another activity makes it false.
        GeneralUtils.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((JellyfinConfigurationFragmentInjector) generatedComponent()).injectJellyfinConfigurationFragment((JellyfinConfigurationFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // onAttach(Activity) can run inside super.onAttach(context), so the flag may already be
        // true here. When it is, injection is skipped.
        if (!injected) {
            injected = true;
            ((JellyfinConfigurationFragmentInjector) generatedComponent()).injectJellyfinConfigurationFragment((JellyfinConfigurationFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
