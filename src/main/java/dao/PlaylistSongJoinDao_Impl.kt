/*
 * Writes playlist-song join rows and reads a playlist's songs by joining songs to
 * playlist_song_join, ordered by the join's sortOrder and converted by toSongs; observeSongs
 * re-reads when either table changes.
 */
package dao

import androidx.room.RoomDatabase
import com.simplecityapps.localmediaprovider.local.data.room.entity.PlaylistSongJoin
import com.simplecityapps.shuttle.model.Song
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class PlaylistSongJoinDao_Impl(private val db: RoomDatabase) : PlaylistSongJoinDao {

    override fun insert(joins: List<PlaylistSongJoin>) {
        // Each write nests its own transaction inside this one, so one failing row rolls back the
        // whole list; an empty list writes nothing.
        db.runInTransaction(Callable {
            joins.forEach {
                db.write(
                    "INSERT INTO `playlist_song_join` (`playlistId`,`songId`,`sortOrder`,`id`) VALUES (?,?,?,nullif(?, 0))",
                    it.playlistId, it.songId, it.sortOrder, it.id
                )
            }
        })
    }

    override fun getSongs(playlistId: Long): List<Song> = db.query(
        "SELECT `songs`.* FROM `songs` INNER JOIN `playlist_song_join` ON `songs`.`id` = `playlist_song_join`.`songId` WHERE `playlist_song_join`.`playlistId` = ? ORDER BY `playlist_song_join`.`sortOrder`",
        arrayOf(playlistId)
    ).toSongs()

    override fun observeSongs(playlistId: Long): Flow<List<Song>> = db.observe(arrayOf("playlist_song_join", "songs")) { getSongs(playlistId) }
}
