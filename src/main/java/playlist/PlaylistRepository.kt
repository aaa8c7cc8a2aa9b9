package playlist

import com.simplecityapps.shuttle.model.Playlist
import com.simplecityapps.shuttle.model.Song
import kotlinx.coroutines.flow.Flow

interface PlaylistRepository {
    /** The playlists, emitted again after each change to them. */
    fun getPlaylists(): Flow<List<Playlist>>

    /** The playlist's songs in their order, emitted again after each change. */
    fun getSongsForPlaylist(playlist: Playlist): Flow<List<Song>>

    /** Stores a new playlist holding the songs; returns it with its id. */
    suspend fun createPlaylist(name: String, songs: List<Song>): Playlist

    /** Appends the songs to the playlist's end. */
    suspend fun addToPlaylist(playlist: Playlist, songs: List<Song>)
}
