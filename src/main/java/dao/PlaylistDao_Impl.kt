/*
 * Backs PlaylistDao on a Room database: writes go through db.write, getAll maps each cursor row to
 * a Playlist by column name, and observeAll re-runs getAll on changes to the playlists table.
 */
package dao

import androidx.room.RoomDatabase
import com.simplecityapps.shuttle.model.MediaProviderType
import com.simplecityapps.shuttle.model.Playlist
import kotlinx.coroutines.flow.Flow

class PlaylistDao_Impl(private val db: RoomDatabase) : PlaylistDao {

    /**
     * An id of 0 is bound as NULL via nullif; because the SQL starts with INSERT, write returns
     * executeInsert's row id.
     */
    override fun insert(playlist: Playlist): Long = db.write(
        "INSERT INTO `playlists` (`name`,`sortOrder`,`mediaProvider`,`externalId`,`id`) VALUES (?,?,?,?,nullif(?, 0))",
        playlist.name, playlist.sortOrder, playlist.mediaProvider.name, playlist.externalId, playlist.id
    )

    override fun delete(playlist: Playlist) {
        db.write("DELETE FROM `playlists` WHERE `id` = ?", playlist.id)
    }

    override fun getAll(): List<Playlist> = db.query("SELECT * FROM `playlists`", null).use {
        generateSequence {
            // Returning null ends the sequence once the cursor is exhausted; an unknown
            // mediaProvider name makes valueOf throw.
            if (!it.moveToNext()) null else Playlist(
                it.getString(it.getColumnIndexOrThrow("name")),
                it.getString(it.getColumnIndexOrThrow("sortOrder")),
                MediaProviderType.valueOf(it.getString(it.getColumnIndexOrThrow("mediaProvider"))),
                it.getString(it.getColumnIndexOrThrow("externalId")),
                it.getLong(it.getColumnIndexOrThrow("id"))
            )
        }.toList()
    }

    override fun observeAll(): Flow<List<Playlist>> = db.observe(arrayOf("playlists")) { getAll() }
}
