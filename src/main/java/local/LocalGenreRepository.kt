package local

import genre.GenreRepository
import kotlinx.coroutines.CoroutineScope
import song.SongRepository

class LocalGenreRepository(
    val songRepository: SongRepository,
    val scope: CoroutineScope
) : GenreRepository
