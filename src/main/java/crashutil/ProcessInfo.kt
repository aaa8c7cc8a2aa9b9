// Facts about this process and device that a crash report carries.
package crashutil

import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.os.Process
import java.io.File
import org.json.JSONObject

object ProcessInfo {
    /**
     * From API 28 the platform call gives the name; earlier, /proc/self/cmdline is read and its
     * trailing NUL padding trimmed, and a failed read gives null.
     */
    fun currentName(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName()
        else runCatching { File("/proc/self/cmdline").readText().trimEnd('\u0000') }.getOrNull()

    fun addDeviceInfo(json: JSONObject) {
        json.put("brand", Build.BRAND)
        json.put("model", Build.MODEL)
        json.put("os_version", Build.VERSION.RELEASE)
        json.put("sdk_int", Build.VERSION.SDK_INT)
    }

    fun addMemoryInfo(json: JSONObject, activityManager: ActivityManager) {
        val info = ActivityManager.MemoryInfo()
        // getMemoryInfo fills the passed object in place, so its fields are read only after this
        // call.
        activityManager.getMemoryInfo(info)
        json.put("avail_mem", info.availMem)
        json.put("total_mem", info.totalMem)
        json.put("low_memory", info.lowMemory)
        json.put("app_max_mem", Runtime.getRuntime().maxMemory())
        // Used heap is what the runtime has reserved minus its free part: 64 MB reserved with 24
        // MB free records 40 MB.
        json.put("app_used_mem", Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())
    }

    /**
     * With a null manager, or when this pid is not listed, only pid is written.
     */
    fun addProcessInfo(json: JSONObject, activityManager: ActivityManager?) {
        json.put("pid", Process.myPid())
        // The importance is known only when the activity manager lists this process.
        val process = activityManager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }
        if (process != null) json.put("importance", process.importance)
    }
}
