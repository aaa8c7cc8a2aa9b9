/*
 * Holds the smart playlist for its detail screen, with the song repository and playback services
 * that screen uses.
 */
package com.simplecityapps.shuttle.ui.screens.library.playlists.smart

import android.content.Context
import androidx.lifecycle.ViewModel
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.shuttle.model.SmartPlaylist
import queue.QueueManager
import song.SongRepository

class SmartPlaylistDetailViewModel(
    val context: Context,
    val songRepository: SongRepository,
    val playbackManager: PlaybackManager,
    val queueManager: QueueManager,
    val playlist: SmartPlaylist
) : ViewModel() {
    /**
     * SmartPlaylistDetailFragment calls this once, with the enum constant from its arguments.
     */
    interface Factory {
        fun create(playlist: SmartPlaylist): SmartPlaylistDetailViewModel
    }
}
