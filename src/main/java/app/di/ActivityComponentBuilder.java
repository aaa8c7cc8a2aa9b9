/*
 * Wires one activity into Hilt's component chain. ActivityRetainedComponent builds it and passes
 * in the application and retained components, which it keeps so that each fragment component it
 * builds can reach all three levels. Hilt's view-model factory comes from
 * getHiltInternalFactoryFactory with an empty key set, and each of its view-model components is a
 * DefaultConfigProvider. The builder setters for fragment, saved-state handle and lifecycle return
 * the builder unchanged. What a built component holds therefore depends only on the scopes
 * captured here.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableSet;
import com.simplecityapps.shuttle.ui.MainActivity;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/** The activity component: builds the fragment components and the view-model factory of its activity. */
public final class ActivityComponentBuilder extends ComponentEntryPoint
        implements dagger.hilt.android.components.ActivityComponent {
    /**
     * Passed unchanged to every fragment component built below, so fragments share the
     * application-level component of their activity.
     */
    public final AppComponent appComponent;
    public final ActivityRetainedComponent retainedComponent;
    public final Activity activity;

    public ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedComponent retainedComponent, Activity activity) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // No view model is built through Hilt's map (the injectors construct them), so the key set is empty.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ImmutableSet.of(),
                new ViewModelComponentBuilder() {
                    @Override
                    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                        return this;
                    }

                    @Override
                    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                        return this;
                    }

                    @Override
                    public dagger.hilt.android.components.ViewModelComponent build() {
                        // Each build makes a new DefaultConfigProvider, so no view-model component
                        // is shared between view models.
                        return new DefaultConfigProvider();
                    }
                });
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // ActivityComponentBuilder.this is the enclosing activity component, not this
                // anonymous builder; it gives the fragment component its activity scope.
                return new FragmentInjectorImpl(appComponent, retainedComponent, ActivityComponentBuilder.this);
            }
        };
    }
}
