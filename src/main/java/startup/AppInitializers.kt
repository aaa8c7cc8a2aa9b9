/*
 * Runs each injected AppInitializer's init on the application, in the set's iteration order.
 */
package startup

import android.app.Application
import initializers.AppInitializer

class AppInitializers(
    val initializers: Set<AppInitializer>
) {
    fun init(application: Application) {
        initializers.forEach { it.init(application) }
    }
}
