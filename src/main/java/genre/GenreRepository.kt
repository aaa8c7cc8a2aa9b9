package genre

import com.simplecityapps.shuttle.model.Genre
import com.simplecityapps.shuttle.model.Song
import kotlinx.coroutines.flow.Flow

interface GenreRepository {
    /** Every genre a song names, by name. */
    fun getGenres(): Flow<List<Genre>>

    fun getSongsForGenre(genre: Genre): Flow<List<Song>>
}
