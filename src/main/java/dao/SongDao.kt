package dao

import com.simplecityapps.shuttle.model.Song
import kotlinx.coroutines.flow.Flow

interface SongDao {
    /** Returns the new row ids; a song whose path is already stored fails the whole insert. */
    fun insert(songs: List<Song>): List<Long>

    fun getAll(): List<Song>

    /** getAll, then again after each change to the songs table. */
    fun observeAll(): Flow<List<Song>>
}
