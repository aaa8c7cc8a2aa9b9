/*
 * Hilt base for the tag editor dialog. It wraps the fragment's host context, builds a
 * FragmentComponentManager on first demand, and injects TagEditorAlertDialog once it is attached.
 * Each onAttach overload calls initContext before injecting, so the wrapper exists before the
 * component is requested. getContext and onGetLayoutInflater both hand out context wrapped for
 * this fragment.
 */
package com.simplecityapps.shuttle.ui.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import tageditor.TagEditorAlertDialogInjector;

import app.util.GeneralUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TagEditorAlertDialog extends DialogFragment implements GeneratedComponentManager {
    /**
     * Built once by initContext and then reused; a non-null value means initialization has already
     * run.
     */
    public FragmentContextWrapper componentContext;

    /**
     * Set only inside initContext, from the FragmentGetContextFix flag; while it is false,
     * getContext returns null whenever the host context is gone.
     */
    public boolean contextReady;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Ensures the injector is called once even if both onAttach overloads run for one attach.
     */
    public boolean injected = false;

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        // The body runs only on the first call, so later calls keep the first wrapper even if the
        // host context changes.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, both checks hold and null is returned. After attach with the
        // flag true, the stored wrapper is returned even once the host context is null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((TagEditorAlertDialogInjector) generatedComponent()).injectTagEditorAlertDialog((TagEditorAlertDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context means views inflated for this dialog get
        // the fragment's Hilt context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // The condition holds when no wrapper exists yet, or when the wrapper's activity is this
        // same activity.
        GeneralUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((TagEditorAlertDialogInjector) generatedComponent()).injectTagEditorAlertDialog((TagEditorAlertDialog) this);
        }
    }
}
