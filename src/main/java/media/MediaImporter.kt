package media

import android.content.Context
import playlist.PlaylistRepository
import prefs.GeneralPreferenceManager
import song.SongRepository

class MediaImporter(
    val context: Context,
    val songRepository: SongRepository,
    val playlistRepository: PlaylistRepository,
    val preferenceManager: GeneralPreferenceManager
)
