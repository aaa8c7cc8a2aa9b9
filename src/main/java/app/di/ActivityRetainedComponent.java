/*
 * Bridges the retained scope and activity creation for Hilt. ActivityInjector builds one of these
 * on each build() call. It hands Hilt a builder for activity components and the retained
 * lifecycle. Each activityComponentBuilder call returns a new builder. Its activity() must be
 * called before build(): build() passes the stored activity, or null if none was set, to a new
 * app.di.ActivityComponentBuilder along with this component and the application component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/** The component that outlives an activity's configuration changes; builds the activity components. */
public final class ActivityRetainedComponent
        implements dagger.hilt.android.components.ActivityRetainedComponent,
                   GeneratedComponent,
                   ActivityComponentManager.ActivityComponentBuilderEntryPoint,
                   HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final AppComponent appComponent;
    /**
     * Created once with the component; getActivityRetainedLifecycle returns this same instance
     * every time, so listeners added to it stay with the retained scope.
     */
    public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    public ActivityRetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                // The fully qualified name separates the app's activity component class from
                // Hilt's builder interface of the same simple name.
                return new app.di.ActivityComponentBuilder(appComponent, ActivityRetainedComponent.this, activity);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }
}
