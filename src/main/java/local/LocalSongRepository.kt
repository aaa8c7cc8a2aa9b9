package local

import dao.SongDao
import kotlinx.coroutines.CoroutineScope
import song.SongRepository

class LocalSongRepository(
    val scope: CoroutineScope,
    val songDao: SongDao
) : SongRepository
