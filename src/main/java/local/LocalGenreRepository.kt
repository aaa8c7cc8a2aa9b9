/*
 * Builds genres from the genre names held on each song, read through SongRepository's flow.
 */
package local

import com.simplecityapps.shuttle.model.Genre
import com.simplecityapps.shuttle.model.Song
import genre.GenreRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import song.SongRepository

class LocalGenreRepository(
    val songRepository: SongRepository,
    val scope: CoroutineScope
) : GenreRepository {
    /**
     * Example: songs with [Rock, Jazz] and [Rock] give Jazz then Rock, in natural name order.
     */
    override fun getGenres(): Flow<List<Genre>> = songRepository.getSongs().map { songs -> songs.flatMap { it.genres }.distinct().sorted().map(::Genre) }

    /**
     * Matching is by exact, case-sensitive name.
     */
    override fun getSongsForGenre(genre: Genre): Flow<List<Song>> = songRepository.getSongs().map { songs -> songs.filter { genre.name in it.genres } }
}
