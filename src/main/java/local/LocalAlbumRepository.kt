/*
 * Derives albums from the observed songs, re-emitting whenever the song list does.
 */
package local

import album.AlbumRepository
import com.simplecityapps.shuttle.model.Album
import com.simplecityapps.shuttle.model.toAlbum
import dao.SongDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalAlbumRepository(
    val scope: CoroutineScope,
    val songDao: SongDao
) : AlbumRepository {
    /**
     * distinct collapses equal Album values, so an album's many songs give one entry.
     */
    override fun getAlbums(): Flow<List<Album>> = songDao.observeAll().map { songs -> songs.map { it.toAlbum() }.distinct().sortedBy { it.name } }
}
