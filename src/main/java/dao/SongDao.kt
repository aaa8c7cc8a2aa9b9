package dao

import com.simplecityapps.shuttle.model.MediaProviderType
import com.simplecityapps.shuttle.model.Song
import kotlinx.coroutines.flow.Flow

interface SongDao {
    /** Returns the new row ids; a song whose path is already stored fails the whole insert. */
    fun insert(songs: List<Song>): List<Long>

    fun getAll(): List<Song>

    /** getAll, then again after each change to the songs table. */
    fun observeAll(): Flow<List<Song>>

    /**
     * In one transaction, makes [songs] the stored songs of [mediaProvider]: inserts those whose path is new, updates
     * those whose file changed (size or modification date), keeping play counts and positions, and deletes the
     * provider's songs whose path is gone. Returns the numbers inserted, updated and deleted.
     */
    fun insertUpdateAndDelete(songs: List<Song>, mediaProvider: MediaProviderType): Triple<Int, Int, Int>
}
