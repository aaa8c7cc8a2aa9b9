/*
 * An AppInitializer holding GeneralSettings; its init body is empty.
 */
package initializers

import android.app.Application
import general.GeneralSettings

class GeneralSettingsInitializer(
    val generalSettings: GeneralSettings
) : AppInitializer {
    override fun init(application: Application) {
    }
}
