/*
 * A ViewModel holding the genre and song repositories, playback and queue managers and the media
 * importer, with no methods of its own.
 */
package genres

import androidx.lifecycle.ViewModel
import com.simplecityapps.playback.PlaybackManager
import genre.GenreRepository
import media.MediaImporter
import queue.QueueManager
import song.SongRepository

class GenreListViewModel(
    val genreRepository: GenreRepository,
    val songRepository: SongRepository,
    val playbackManager: PlaybackManager,
    val mediaImporter: MediaImporter,
    val queueManager: QueueManager
) : ViewModel()
