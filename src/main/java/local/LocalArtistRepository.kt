/*
 * Derives album artists from the observed songs, re-emitting whenever the song list does.
 */
package local

import artist.ArtistRepository
import com.simplecityapps.shuttle.model.AlbumArtist
import com.simplecityapps.shuttle.model.toAlbumArtist
import dao.SongDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalArtistRepository(
    val scope: CoroutineScope,
    val songDao: SongDao
) : ArtistRepository {
    /**
     * Equal AlbumArtist values collapse into one, and the result is ordered by friendlyArtistName.
     */
    override fun getAlbumArtists(): Flow<List<AlbumArtist>> =
        songDao.observeAll().map { songs -> songs.map { it.toAlbumArtist() }.distinct().sortedBy { it.friendlyArtistName } }
}
