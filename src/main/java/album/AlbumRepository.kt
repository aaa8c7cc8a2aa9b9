package album

import com.simplecityapps.shuttle.model.Album
import kotlinx.coroutines.flow.Flow

interface AlbumRepository {
    /** The albums the songs are grouped under, by name; emitted again after each change to the songs. */
    fun getAlbums(): Flow<List<Album>>
}
