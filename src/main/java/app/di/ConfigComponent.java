package app.di;

import androidx.lifecycle.ViewModel;

import app.config.AppConfig;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/** The view-model component: its config is the map of view models Hilt may build. */
public abstract class ConfigComponent
        implements dagger.hilt.android.components.ViewModelComponent,
                   GeneratedComponent,
                   HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public abstract AppConfig config();

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return config();
    }
}
