package dao

import com.simplecityapps.localmediaprovider.local.data.room.entity.PlaylistSongJoin
import com.simplecityapps.shuttle.model.Song

interface PlaylistSongJoinDao {
    fun insert(joins: List<PlaylistSongJoin>)

    /** The playlist's songs, in join sortOrder. */
    fun getSongs(playlistId: Long): List<Song>
}
