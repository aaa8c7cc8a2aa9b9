package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.util.ThreadingModule;

import appcontext.ApplicationContextModule;
import audio.PlaybackModule;

import com.google.android.gms.internal.cast.JsonModule;
import com.simplecityapps.shuttle.ShuttleApplication;

import components.GeneratedComponentManager;
import core.AppModule;
import coroutines.AppScopeModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import hilt.HiltModule;
import jellyfin.JellyfinAuthModule;
import logging.LoggingModule;
import network.NetworkModule;
import network.RetrofitModule;

public abstract class HiltBaseApplication 
        extends Application 
        implements GeneratedComponentManager {

    /**
     * The supplier builds the AppComponent. The manager calls it lazily and keeps the result, so
     * these modules are created once per process.
     */
    public final ApplicationComponentManager hiltManager = 
        new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public final AppComponent get() {
                    ApplicationContextModule applicationContextModule = 
                        new ApplicationContextModule(HiltBaseApplication.this);
                    HiltModule hiltModule = new HiltModule();
                    AppModule appModule = new AppModule();
                    // Two separate ThreadingModule instances, both built with 0. The AppComponent
                    // constructor takes them by position, so the argument order below decides
                    // which one serves as which.
                    ThreadingModule coroutineModule = new ThreadingModule(0);
                    NetworkModule networkModule = new NetworkModule();
                    JsonModule jsonModule = new JsonModule();
                    RetrofitModule retrofitModule = new RetrofitModule();
                    ThreadingModule preferenceModule = new ThreadingModule(0);
                    LoggingModule loggingModule = new LoggingModule();
                    PlaybackModule playbackModule = new PlaybackModule();
                    JellyfinAuthModule authModuleJellyfin = new JellyfinAuthModule();
                    AppScopeModule appScopeModule = new AppScopeModule();

                    // Arguments are positional and must match AppComponent's constructor. The
                    // context module is created first but passed last.
                    return new AppComponent(
                        hiltModule, 
                        appModule, 
                        coroutineModule, 
                        networkModule, 
                        jsonModule, 
                        retrofitModule, 
                        preferenceModule, 
                        loggingModule, 
                        playbackModule, 
                        authModuleJellyfin, 
                        appScopeModule, 
                        applicationContextModule
                    );
                }
            });

    @Override
    public final Object generatedComponent() {
        return this.hiltManager.generatedComponent();
    }

    public boolean initialized = false;

    @Override
    @CallSuper
    public void onCreate() {
        // Guards against injecting twice if onCreate runs again. Injection happens before
        // super.onCreate(), so fields are set before a subclass's code after its super call. The
        // cast requires this to be a ShuttleApplication.
        if (!initialized) {
            initialized = true;
            ((ApplicationInjector)this.hiltManager.generatedComponent()).injectApplication((ShuttleApplication)this);
        }
        super.onCreate();
    }
}
