/*
 * Injects EmbyConfigurationFragment, a DialogFragment, from a Hilt fragment component when it is
 * attached. A lazily built FragmentComponentManager yields the EmbyConfigurationFragmentInjector.
 * The first onAttach to run performs the injection, and the injected flag makes the other overload
 * skip it. The context wrapper made in initContextWrapper is shared by getContext and the attach
 * check. onGetLayoutInflater gives the dialog's views a context wrapped around this fragment.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.emby;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import embyinjection.EmbyConfigurationFragmentInjector;

import app.util.GeneralUtils;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_EmbyConfigurationFragment extends DialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean isHiltContext;

    /**
     * Stays null until generatedComponent is first called. After that it is never replaced.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The check outside the lock lets later calls return without locking. The check inside the
        // lock keeps creation to one instance.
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
        // A call made before onAttach returns null here instead of wrapping a missing base
        // context.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed through DefaultViewModelFactories with this fragment rather than
        // used directly.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // createContextWrapper needs super.getContext(), so this is valid only after
            // super.onAttach. The null guard keeps the first wrapper for the fragment's lifetime.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a second attach the existing wrapper must resolve to the incoming activity. A
        // different activity fails the check with the given message.
        GeneralUtils.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((EmbyConfigurationFragmentInjector) generatedComponent()).injectEmbyConfigurationFragment((EmbyConfigurationFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag is shared with onAttach(Activity). Whichever overload runs first injects, and
        // the cast requires this instance to be an EmbyConfigurationFragment.
        if (!injected) {
            injected = true;
            ((EmbyConfigurationFragmentInjector) generatedComponent()).injectEmbyConfigurationFragment((EmbyConfigurationFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the original inflater unchanged and returns a copy bound to the
        // fragment-aware wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
