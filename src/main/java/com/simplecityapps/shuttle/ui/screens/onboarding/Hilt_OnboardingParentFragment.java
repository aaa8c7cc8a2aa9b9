/*
 * Attaches OnboardingParentFragment to a Hilt fragment component and injects its fields once,
 * during the first attach. Each onAttach calls super first, so the base context exists before
 * initContextWrapper wraps it. The wrapper is then reused by getContext. generatedComponent
 * supplies the OnboardingParentFragmentInjector, and its manager is created on first use behind a
 * lock. Layout inflation and view-model creation are both routed through Hilt's fragment helpers.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding;

import onboardinginjection.OnboardingParentFragmentInjector;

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

public abstract class Hilt_OnboardingParentFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean isHiltContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_OnboardingParentFragment() {
    }

    /**
     * Passing a layout id lets Fragment's default onCreateView inflate that layout.
     */
    public Hilt_OnboardingParentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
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
        // Returns null only when there is no base context and isHiltContext is false. Once the
        // wrapper exists and isHiltContext is true, the wrapper is returned even after the base
        // context is gone.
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
            // isHiltContext records whether FragmentGetContextFix reports the fix disabled for
            // this context, and getContext relies on it.
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet, or when the earlier wrapper belongs to this same
        // activity. Reattaching to a different activity makes the condition false.
        GeneralUtils.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        // injected is set before the injection call, so an injection that throws is not tried
        // again on a later attach.
        if (!injected) {
            injected = true;
            ((OnboardingParentFragmentInjector) generatedComponent()).injectOnboardingParentFragment((OnboardingParentFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((OnboardingParentFragmentInjector) generatedComponent()).injectOnboardingParentFragment((OnboardingParentFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates this fragment's views with a context that carries the fragment, so
        // those views can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
