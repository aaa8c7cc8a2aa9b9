/*
 * Abstract type that joins the main activity's injector with Hilt's view-model-factory and
 * fragment-component-builder entry points, so one component object answers a cast to each of these
 * interfaces.
 */
package app.di;

import com.simplecityapps.shuttle.ui.MainActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ComponentEntryPoint 
        implements MainActivity_GeneratedInjector, 
                   DefaultViewModelFactories.ActivityEntryPoint, 
                   FragmentComponentManager.FragmentComponentBuilderEntryPoint, 
                   GeneratedComponent {
}
