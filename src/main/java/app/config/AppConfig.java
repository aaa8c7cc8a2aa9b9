package app.config;

import androidx.lifecycle.ViewModel;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/** The view models Hilt's factory may build, by class name: none, the injectors construct them. */
public final class AppConfig extends AbstractMap<String, Provider<ViewModel>> {
    public static final AppConfig DEFAULT = new AppConfig();

    @Override
    public Set<Entry<String, Provider<ViewModel>>> entrySet() {
        return Collections.emptySet();
    }
}
