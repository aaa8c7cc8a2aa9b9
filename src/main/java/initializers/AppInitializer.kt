/*
 * A startup hook: each implementer receives the Application in init.
 */
package initializers

import android.app.Application

interface AppInitializer {
    fun init(application: Application)
}
