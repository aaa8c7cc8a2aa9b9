package app.settings.listeners

import com.simplecityapps.shuttle.model.Song
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the blacklisted songs of each emitted list.
class BlacklistedSongsCollector<T>(private val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {

        // Each value must be a List<Song>; an empty list forwards an empty list.
        val list = (value as List<Song>).filter { it.blacklisted }

        delegate.emit(list)
    }
}
