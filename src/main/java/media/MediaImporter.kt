package media

import android.content.Context
import com.simplecityapps.shuttle.model.MediaProviderType
import playlist.PlaylistRepository
import prefs.GeneralPreferenceManager
import scanner.MediaScanner
import song.SongRepository

class MediaImporter(
    val context: Context,
    val songRepository: SongRepository,
    val playlistRepository: PlaylistRepository,
    val preferenceManager: GeneralPreferenceManager
) {
    interface Listener {
        fun onProgress(progress: Int, total: Int)

        fun onComplete(songCount: Int, inserts: Int, updates: Int, deletes: Int)
    }

    /** The local provider's scanner; MediaProviderInitializer hands it on at the app's start. */
    var mediaScanner: MediaScanner? = null

    /**
     * Scans the chosen folders and writes what it finds into the media database in one transaction: new paths
     * inserted, changed songs updated, songs whose files are gone deleted. Throws when a folder or a file can't be
     * read, leaving the database as it was. One import runs at a time, so a replaced run writes before the run that
     * replaced it reads the folders.
     */
    @Synchronized
    fun import(listener: Listener) {
        val scanner = checkNotNull(mediaScanner) { "No local media provider" }
        val songs = scanner.scan { progress, total, _ -> listener.onProgress(progress, total) }
        val (inserts, updates, deletes) = songRepository.insertUpdateAndDelete(songs, MediaProviderType.Local)
        listener.onComplete(songs.size, inserts, updates, deletes)
    }
}
