/*
 * An AppInitializer holding a WidgetUpdater; its init body is empty.
 */
package initializers

import android.app.Application
import com.simplecityapps.shuttle.ui.widgets.WidgetUpdater

class WidgetInitializer(
    val widgetUpdater: WidgetUpdater
) : AppInitializer {
    override fun init(application: Application) {
    }
}
