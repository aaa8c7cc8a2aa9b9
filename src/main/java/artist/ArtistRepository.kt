package artist

import com.simplecityapps.shuttle.model.AlbumArtist
import kotlinx.coroutines.flow.Flow

interface ArtistRepository {
    /** The album artists the songs are grouped under, by name; emitted again after each change to the songs. */
    fun getAlbumArtists(): Flow<List<AlbumArtist>>
}
