/*
 * Config component whose config() always returns the fixed AppConfig.DEFAULT instance.
 */
package app.di;

import app.config.AppConfig;

public final class DefaultConfigProvider extends ConfigComponent {
    public DefaultConfigProvider() {
    }

    @Override
    public AppConfig config() {
        return AppConfig.DEFAULT;
    }
}
