/*
 * Base Application that builds the app component and injects the application into it on first
 * onCreate. The component comes from a ComponentSupplier that instantiates every module and passes
 * them to the AppComponent constructor; the ApplicationComponentManager holds that supplier and
 * returns the component through generatedComponent(). onCreate casts the component to
 * ApplicationInjector and the application to ShuttleApplication before injecting.
 */
package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import appscope.AppScopeModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import providers.PlaybackModule;

import com.google.android.gms.internal.cast.JsonModule;
import com.simplecityapps.shuttle.ShuttleApplication;

import dagger.hilt.internal.GeneratedComponentManager;
import core.AppModule;
import core.PreferenceModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import embymodule.RetrofitModule;
import hilt.HiltModule;
import jellyfinmodule.AuthModuleJellyfin;
import plexmodule.PlexModule;

public abstract class HiltBaseApplication 
        extends Application 
        implements GeneratedComponentManager {

    /**
     * Created with the instance; the supplier below runs when the manager is asked for the
     * component, as onCreate does.
     */
    public final ApplicationComponentManager hiltManager = 
        new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public final AppComponent get() {
                    // HiltBaseApplication.this is needed because a plain this here would be the
                    // anonymous supplier, not the application.
                    ApplicationContextModule applicationContextModule = 
                        new ApplicationContextModule(HiltBaseApplication.this);
                    HiltModule hiltModule = new HiltModule();
                    PlaybackModule playbackModule = new PlaybackModule();
                    // Two separate AppScopeModule instances. The AppComponent constructor takes
                    // them by position, so the argument order below decides which one serves as
                    // which.
                    AppScopeModule appScopeModule = new AppScopeModule();
                    AppModule appModule = new AppModule();
                    JsonModule jsonModule = new JsonModule();
                    PreferenceModule preferenceModule = new PreferenceModule();
                    AppScopeModule kTagLibModule = new AppScopeModule();
                    RetrofitModule retrofitModule = new RetrofitModule();
                    AuthModuleJellyfin authModuleJellyfin = new AuthModuleJellyfin();
                    PlexModule plexModule = new PlexModule();
                    // Fully qualified because the simple name AppScopeModule already refers to the
                    // imported appscope class.
                    coroutines.AppScopeModule coroutineModule = new coroutines.AppScopeModule();

                    // Twelve modules passed in the AppComponent constructor's order, with the
                    // context module last.
                    return new AppComponent(
                        hiltModule, 
                        playbackModule, 
                        appScopeModule, 
                        appModule, 
                        jsonModule, 
                        preferenceModule, 
                        kTagLibModule, 
                        retrofitModule, 
                        authModuleJellyfin, 
                        plexModule, 
                        coroutineModule, 
                        applicationContextModule
                    );
                }
            });

    @Override
    public final Object generatedComponent() {
        return this.hiltManager.generatedComponent();
    }

    /**
     * Guards injection so it runs at most once per application object.
     */
    public boolean initialized = false;

    @Override
    @CallSuper
    public void onCreate() {
        // Injection runs before super.onCreate, so a subclass that calls super first finds its
        // fields set. The casts need the app to be a ShuttleApplication and the component an
        // ApplicationInjector, otherwise a ClassCastException.
        if (!initialized) {
            // Set before injecting, so if injection throws, the flag stays true and a later
            // onCreate will not retry.
            initialized = true;
            ((ApplicationInjector)this.hiltManager.generatedComponent()).injectApplication((ShuttleApplication)this);
        }
        super.onCreate();
    }
}
