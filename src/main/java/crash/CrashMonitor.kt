// Counts the crash logs written in this process.
package crash

class CrashMonitor {
    @Volatile
    var logWrites = 0

    fun onLogWrite() {
        logWrites++
    }

    companion object {
        val instance = CrashMonitor()
    }
}
