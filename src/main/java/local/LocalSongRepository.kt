/*
 * Passes song reads and sync writes straight to SongDao; insertUpdateAndDelete returns the counts
 * that MediaImporter destructures as inserts, updates and deletes.
 */
package local

import com.simplecityapps.shuttle.model.MediaProviderType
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

    override fun insertUpdateAndDelete(songs: List<Song>, mediaProvider: MediaProviderType): Triple<Int, Int, Int> =
        songDao.insertUpdateAndDelete(songs, mediaProvider)
}
