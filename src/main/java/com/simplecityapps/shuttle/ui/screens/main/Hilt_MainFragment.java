/*
 * Connects MainFragment to a Hilt fragment component so that its dependencies are injected when it
 * first attaches. Both onAttach overloads build the context wrapper and then inject through
 * MainFragmentInjector, and the injected flag keeps that to one injection. The component used for
 * injection comes from generatedComponent, which creates its manager lazily. getContext and
 * onGetLayoutInflater return contexts wrapped around this fragment, and the view-model factory is
 * routed through DefaultViewModelFactories.
 */
package com.simplecityapps.shuttle.ui.screens.main;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import maininjection.MainFragmentInjector;

public abstract class Hilt_MainFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created by initContextWrapper the first time it runs, then kept and returned by getContext
     * from then on.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean isHiltContext;

    /**
     * Volatile so that a manager assigned under componentLock is seen by threads that read it
     * without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_MainFragment() {
    }

    public Hilt_MainFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops two racing threads from each creating one.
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
        // Before attach, super.getContext() is null and isHiltContext is still false, so callers
        // get null rather than a wrapper with no base.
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
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        GeneralUtils.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        // AndroidX calls onAttach(Activity) from onAttach(Context), so both overloads run for one
        // attach. The flag lets only the first one inject.
        if (!injected) {
            injected = true;
            ((MainFragmentInjector) generatedComponent()).injectMainFragment((MainFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((MainFragmentInjector) generatedComponent()).injectMainFragment((MainFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
