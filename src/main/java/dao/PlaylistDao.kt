package dao

import com.simplecityapps.shuttle.model.Playlist
import kotlinx.coroutines.flow.Flow

interface PlaylistDao {
    /** Returns the new playlist's id. */
    fun insert(playlist: Playlist): Long

    /** Deleting a playlist also deletes its join rows (foreign key cascade). */
    fun delete(playlist: Playlist)

    fun getAll(): List<Playlist>

    /** getAll, then again after each change to the playlists table. */
    fun observeAll(): Flow<List<Playlist>>
}
