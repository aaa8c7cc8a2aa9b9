package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/** The retained-component builder the application component hands to Hilt's activity managers. */
public final class ActivityInjector implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ActivityInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
        return new ActivityRetainedComponent(appComponent);
    }
}
