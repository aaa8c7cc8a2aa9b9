/*
 * Holds the stored playlist for its detail screen, with the repositories and playback services
 * that screen reaches through it.
 */
package com.simplecityapps.shuttle.ui.screens.library.playlists.detail

import android.content.Context
import androidx.lifecycle.ViewModel
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.shuttle.model.Playlist
import playlist.PlaylistRepository
import queue.QueueManager
import song.SongRepository

class PlaylistDetailViewModel(
    val context: Context,
    val playlistRepository: PlaylistRepository,
    val songRepository: SongRepository,
    val playbackManager: PlaybackManager,
    val queueManager: QueueManager,
    val playlist: Playlist
) : ViewModel() {
    /**
     * Called from PlaylistDetailFragment's lazy view model with the cast argument.
     */
    interface Factory {
        fun create(playlist: Playlist): PlaylistDetailViewModel
    }
}
