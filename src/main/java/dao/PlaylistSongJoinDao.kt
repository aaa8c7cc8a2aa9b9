package dao

import com.simplecityapps.localmediaprovider.local.data.room.entity.PlaylistSongJoin
import com.simplecityapps.shuttle.model.Song
import kotlinx.coroutines.flow.Flow

interface PlaylistSongJoinDao {
    fun insert(joins: List<PlaylistSongJoin>)

    /** The playlist's songs, in join sortOrder. */
    fun getSongs(playlistId: Long): List<Song>

    /** getSongs, then again after each change to the playlist's rows or the songs. */
    fun observeSongs(playlistId: Long): Flow<List<Song>>
}
