package queue

// Tells its callbacks when the queue or its position changes.
class QueueWatcher {
    interface Callback {
        fun onQueueChanged()
    }

    private val callbacks = mutableListOf<Callback>()

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun onQueueChanged() = callbacks.toList().forEach { it.onQueueChanged() }
}
