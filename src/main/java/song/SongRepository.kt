package song

import com.simplecityapps.shuttle.model.Song
import kotlinx.coroutines.flow.Flow

interface SongRepository {
    /** Every song, emitted again after each change to the songs table. */
    fun getSongs(): Flow<List<Song>>
}
