/*
 * Holds the album chosen for the detail screen together with the services that screen reaches
 * through it; it has no logic of its own.
 */
package com.simplecityapps.shuttle.ui.screens.library.albums.detail

import album.AlbumRepository
import android.content.Context
import androidx.lifecycle.ViewModel
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.shuttle.model.Album
import queue.QueueManager
import queue.QueueWatcher
import song.SongRepository

class AlbumDetailViewModel(
    val context: Context,
    val albumRepository: AlbumRepository,
    val songRepository: SongRepository,
    val playbackManager: PlaybackManager,
    val queueManager: QueueManager,
    val queueWatcher: QueueWatcher,
    val album: Album
) : ViewModel() {
    /**
     * Called by AlbumDetailFragment's lazy view model with the album read from its arguments.
     */
    interface Factory {
        fun create(album: Album): AlbumDetailViewModel
    }
}
