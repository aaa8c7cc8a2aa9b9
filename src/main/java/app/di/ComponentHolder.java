/*
 * Builder Hilt calls to get a service component: each build() returns a new ServiceInjector over
 * the same AppComponent, whichever service asked.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class ComponentHolder implements ServiceComponentBuilder {
    public final AppComponent appComponent;

    public ComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ComponentHolder service(Service service) {
        // The service is not stored; returning this lets the call chain go straight on to build().
        return this;
    }

    @Override
    public dagger.hilt.android.components.ServiceComponent build() {
        return new ServiceInjector(appComponent);
    }
}
