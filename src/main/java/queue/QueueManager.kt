package queue

import app.playback.RepeatController.RepeatMode
import com.simplecityapps.shuttle.model.QueueItem
import com.simplecityapps.shuttle.model.Song
import prefs.GeneralPreferenceManager

class QueueManager(
    val queueWatcher: QueueWatcher,
    val preferenceManager: GeneralPreferenceManager
) {
    private var items = listOf<QueueItem>()
    private var shuffledItems = listOf<QueueItem>()
    private var shuffle = false
    private var position = 0
    private var nextUid = 0L

    // Set from the playback screen's RepeatController.
    var repeatMode = RepeatMode.Off

    // The order that plays: the shuffled one while shuffle is on; position counts in it.
    private val order get() = if (shuffle) shuffledItems else items

    fun getQueue(): List<QueueItem> = order.mapIndexed { index, item -> item.copy(isCurrent = index == position) }

    fun getCurrentItem(): QueueItem? = order.getOrNull(position)?.copy(isCurrent = true)

    /** The item that plays after the current one: the following one, or the first when the queue repeats. */
    fun getNext(): QueueItem? = order.getOrNull(position + 1) ?: order.firstOrNull()?.takeIf { repeatMode == RepeatMode.All }

    /** Replaces the queue with the songs, the one at position current. */
    fun setQueue(songs: List<Song>, position: Int = 0) {
        items = songs.map { QueueItem(nextUid++, it) }
        this.position = position
        if (shuffle) reshuffle()
        queueWatcher.onQueueChanged()
    }

    fun remove(removed: List<QueueItem>) {
        val current = getCurrentItem()
        items = items.filter { item -> removed.none { it.uid == item.uid } }
        shuffledItems = shuffledItems.filter { item -> removed.none { it.uid == item.uid } }
        position = order.indexOfFirst { it.uid == current?.uid }.coerceAtLeast(0)
        queueWatcher.onQueueChanged()
    }

    /** Turns the shuffled order on (the current item first, the others in random order) or off; the current item stays. */
    fun setShuffle(shuffle: Boolean) {
        if (shuffle == this.shuffle) return
        this.shuffle = shuffle
        if (shuffle) reshuffle() else position = items.indexOfFirst { it.uid == shuffledItems.getOrNull(position)?.uid }.coerceAtLeast(0)
        queueWatcher.onQueueChanged()
    }

    private fun reshuffle() {
        val current = items.getOrNull(position)
        shuffledItems = listOfNotNull(current) + items.filter { it.uid != current?.uid }.shuffled()
        position = 0
    }

    /** Moves to the next item (to the first when the queue repeats); false at the end. */
    fun skipToNext(): Boolean {
        val next = getNext() ?: return false
        position = order.indexOfFirst { it.uid == next.uid }
        queueWatcher.onQueueChanged()
        return true
    }

    /** Moves to the item before; false at the start. */
    fun skipToPrevious(): Boolean {
        if (position == 0) return false
        position--
        queueWatcher.onQueueChanged()
        return true
    }
}
