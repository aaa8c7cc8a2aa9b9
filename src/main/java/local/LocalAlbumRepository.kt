package local

import album.AlbumRepository
import dao.SongDao
import kotlinx.coroutines.CoroutineScope

class LocalAlbumRepository(
    val scope: CoroutineScope,
    val songDao: SongDao
) : AlbumRepository
