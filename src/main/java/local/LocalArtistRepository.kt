package local

import artist.ArtistRepository
import dao.SongDao
import kotlinx.coroutines.CoroutineScope

class LocalArtistRepository(
    val scope: CoroutineScope,
    val songDao: SongDao
) : ArtistRepository
