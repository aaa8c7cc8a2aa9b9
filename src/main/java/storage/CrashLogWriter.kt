// Writes crash logs under the files of the context it is given.
package storage

import android.content.Context

class CrashLogWriter {
    lateinit var context: Context

    companion object {
        private val instance = CrashLogWriter()

        @JvmStatic
        fun getInstance(): CrashLogWriter = instance
    }
}
