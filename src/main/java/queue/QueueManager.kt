package queue

import com.simplecityapps.shuttle.model.QueueItem
import com.simplecityapps.shuttle.model.Song
import prefs.GeneralPreferenceManager

class QueueManager(
    val queueWatcher: QueueWatcher,
    val preferenceManager: GeneralPreferenceManager
) {
    private var items = listOf<QueueItem>()
    private var position = 0
    private var nextUid = 0L

    fun getQueue(): List<QueueItem> = items

    fun getCurrentItem(): QueueItem? = items.getOrNull(position)

    /** Replaces the queue with the songs, the one at position current. */
    fun setQueue(songs: List<Song>, position: Int = 0) {
        items = songs.map { QueueItem(nextUid++, it) }
        this.position = position
        queueWatcher.onQueueChanged()
    }

    fun remove(removed: List<QueueItem>) {
        val current = getCurrentItem()
        items = items.filter { item -> removed.none { it.uid == item.uid } }
        position = items.indexOfFirst { it.uid == current?.uid }.coerceAtLeast(0)
        queueWatcher.onQueueChanged()
    }
}
