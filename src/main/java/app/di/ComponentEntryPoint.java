package app.di;

import app.ui.clicks.ClickHandler;

import components.GeneratedComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import viewmodel.ViewModelFactories;

/**
 * Gathers the entry-point interfaces the generated component must expose; declares no members
 * itself.
 */
public abstract class ComponentEntryPoint 
        implements ClickHandler, 
                   ViewModelFactories.Entry, 
                   FragmentComponentManager.FragmentComponentBuilderEntryPoint, 
                   GeneratedComponent {
}
