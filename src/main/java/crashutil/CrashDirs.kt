// Where crash files go: a folder under the app's files.
package crashutil

import android.content.Context
import java.io.File

object CrashDirs {
    fun getRootDir(context: Context): File = File(context.filesDir, "crash")
}
