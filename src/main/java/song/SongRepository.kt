package song

import com.simplecityapps.shuttle.model.MediaProviderType
import com.simplecityapps.shuttle.model.Song
import kotlinx.coroutines.flow.Flow

interface SongRepository {
    /** Every song, emitted again after each change to the songs table. */
    fun getSongs(): Flow<List<Song>>

    /** Makes [songs] the stored songs of [mediaProvider], in one transaction; returns the numbers inserted, updated and deleted. */
    fun insertUpdateAndDelete(songs: List<Song>, mediaProvider: MediaProviderType): Triple<Int, Int, Int>
}
