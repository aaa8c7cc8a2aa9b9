// Told of each crash log written in this process; nothing here needs the count.
package crash

class CrashMonitor {
    fun onLogWrite() {
    }

    companion object {
        val instance = CrashMonitor()
    }
}
