/*
 * Wires MediaProviderSelectionFragment into a Hilt fragment component, injecting it once on attach
 * through MediaProviderSelectionFragmentInjector. The component manager is created lazily and
 * thread-safely in generatedComponent. Attach always runs super.onAttach, then initContextWrapper,
 * then the guarded injection, and that order gives the wrapper a base context. getContext reuses
 * that wrapper, and onGetLayoutInflater and the view-model factory route through Hilt's fragment
 * helpers.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.mediaprovider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.GeneralUtils;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import mediaproviderinjection.MediaProviderSelectionFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MediaProviderSelectionFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Wraps the base context together with this fragment. Because it is created only once, a later
     * attach reuses the first wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean isHiltContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Without the volatile field and the second check, two threads could each create a
        // FragmentComponentManager.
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
        // Null when the base context is missing and isHiltContext is false. Otherwise the wrapper
        // is created if needed and then returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // The cast assumes createContextWrapper returns a FragmentContextWrapper for a
            // fragment and a plain base context.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Compares the activity behind the existing wrapper with the incoming one. A mismatch
        // means the fragment outlived its first activity.
        GeneralUtils.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        // Because the flag is set before injecting, an exception thrown during injection leaves it
        // set, and that injection is never repeated.
        if (!injected) {
            injected = true;
            ((MediaProviderSelectionFragmentInjector) generatedComponent()).injectMediaProviderSelectionFragment((MediaProviderSelectionFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((MediaProviderSelectionFragmentInjector) generatedComponent()).injectMediaProviderSelectionFragment((MediaProviderSelectionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The views this fragment inflates get a context that leads back to the fragment and its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
