// Writes crash files: a line per crash in the history, and one JSON file per crash log.
package crashutil

import android.content.Context
import java.io.File
import org.json.JSONObject

object CrashFiles {
    fun recordCrash(context: Context, type: String, threadName: String) {
        val dir = CrashDirs.getRootDir(context)
        dir.mkdirs()
        File(dir, "history").appendText("${System.currentTimeMillis()} $type $threadName\n")
    }

    fun writeJson(dir: File, name: String, json: JSONObject) {
        dir.mkdirs()
        File(dir, name).writeText(json.toString())
    }
}
