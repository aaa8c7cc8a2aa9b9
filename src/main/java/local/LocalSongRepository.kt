package local

import com.simplecityapps.shuttle.model.Song
import dao.SongDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import song.SongRepository

class LocalSongRepository(
    val scope: CoroutineScope,
    val songDao: SongDao
) : SongRepository {
    override fun getSongs(): Flow<List<Song>> = songDao.observeAll()
}
