/*
 * Reads playlists and their songs as flows from the two DAOs, and does its writes on the IO
 * dispatcher. createPlaylist inserts the playlist row and gives the returned id to a copy. It then
 * appends the songs through addToPlaylist, so every join row carries the stored playlist's id.
 */
package local

import android.content.Context
import com.simplecityapps.localmediaprovider.local.data.room.entity.PlaylistSongJoin
import com.simplecityapps.shuttle.model.Playlist
import com.simplecityapps.shuttle.model.Song
import dao.PlaylistDao
import dao.PlaylistSongJoinDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import playlist.PlaylistRepository

class LocalPlaylistRepository(
    val context: Context,
    val scope: CoroutineScope,
    val playlistDao: PlaylistDao,
    val playlistSongJoinDao: PlaylistSongJoinDao
) : PlaylistRepository {
    override fun getPlaylists(): Flow<List<Playlist>> = playlistDao.observeAll()

    override fun getSongsForPlaylist(playlist: Playlist): Flow<List<Song>> = playlistSongJoinDao.observeSongs(playlist.id)

    override suspend fun createPlaylist(name: String, songs: List<Song>): Playlist = withContext(Dispatchers.IO) {
        val playlist = Playlist(name, "Position").let { it.copy(id = playlistDao.insert(it)) }
        addToPlaylist(playlist, songs)
        playlist
    }

    override suspend fun addToPlaylist(playlist: Playlist, songs: List<Song>) = withContext(Dispatchers.IO) {
        // New songs take positions after the existing ones: with 3 songs stored, adding 2 writes
        // positions 3 and 4.
        val start = playlistSongJoinDao.getSongs(playlist.id).size
        playlistSongJoinDao.insert(songs.mapIndexed { i, song -> PlaylistSongJoin(playlist.id, song.id, start + i) })
    }
}
