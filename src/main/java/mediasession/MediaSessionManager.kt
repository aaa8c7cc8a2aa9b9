/*
 * Holds everything passed in and declares no methods. That covers the artwork cache and loader,
 * the repositories, the playback manager and watcher, the queue manager and watcher, the
 * preferences and a coroutine scope.
 */
package mediasession

import album.AlbumRepository
import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import artist.ArtistRepository
import artwork.ArtworkImageLoader
import com.simplecityapps.playback.PlaybackManager
import genre.GenreRepository
import kotlinx.coroutines.CoroutineScope
import mediaitems.MediaItemProvider
import playbackstate.PlaybackWatcherInstance
import prefs.GeneralPreferenceManager
import queue.QueueManager
import queue.QueueWatcher
import song.SongRepository

/**
 * artworkCache is an LruCache, so once full it evicts the least recently used bitmap by its String
 * key.
 */
class MediaSessionManager(
    val context: Context,
    val artworkCache: LruCache<String, Bitmap>,
    val artworkImageLoader: ArtworkImageLoader,
    val albumRepository: AlbumRepository,
    val artistRepository: ArtistRepository,
    val genreRepository: GenreRepository,
    val songRepository: SongRepository,
    val playbackManager: PlaybackManager,
    val playbackWatcher: PlaybackWatcherInstance,
    val mediaItemProvider: MediaItemProvider,
    val queueManager: QueueManager,
    val queueWatcher: QueueWatcher,
    val preferenceManager: GeneralPreferenceManager,
    val scope: CoroutineScope
)
