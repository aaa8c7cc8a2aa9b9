/*
 * Hilt base for the changelog bottom sheet. It lazily creates a FragmentComponentManager and wraps
 * the host context in a FragmentContextWrapper. On attach, it injects ChangelogDialogFragment
 * exactly once. The wrapper is built before injection in both onAttach overloads, and getContext,
 * the layout inflater and the ViewModel factory all expose Hilt-aware versions of the superclass
 * objects.
 */
package com.simplecityapps.shuttle.ui.screens.changelog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import changelog.ChangelogDialogFragmentInjector;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import app.util.GeneralUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ChangelogDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Holds the wrapped host context; it stays null until initContext first runs, normally from
     * onAttach.
     */
    public FragmentContextWrapper componentContext;

    /**
     * Copied from FragmentGetContextFix when the wrapper is built; it decides whether getContext
     * may keep returning the wrapper after the host context becomes null.
     */
    public boolean contextReady;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * One-shot flag, set before the injector call, so a second onAttach skips injection.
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
        // Guarding on the wrapper makes repeated calls cheap and keeps the first host context for
        // this fragment.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: the fragment is not yet attached, so super.getContext() is null and
        // contextReady is still false, and getContext returns null instead of a wrapper.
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
            ((ChangelogDialogFragmentInjector) generatedComponent()).injectChangelogDialogFragment((ChangelogDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation from this sheet thus uses a context wrapped for the fragment rather than the
        // plain host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // The check compares the activity found through the existing wrapper with the activity now
        // being attached, and is skipped on the first attach because the wrapper is still null.
        GeneralUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((ChangelogDialogFragmentInjector) generatedComponent()).injectChangelogDialogFragment((ChangelogDialogFragment) this);
        }
    }
}
