/*
 * Holds the genre for the detail screen and the repositories and playback services that screen
 * uses; it has no behavior.
 */
package com.simplecityapps.shuttle.ui.screens.library.genres.detail

import album.AlbumRepository
import android.content.Context
import androidx.lifecycle.ViewModel
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.shuttle.model.Genre
import genre.GenreRepository
import queue.QueueManager
import song.SongRepository

class GenreDetailViewModel(
    val context: Context,
    val genreRepository: GenreRepository,
    val songRepository: SongRepository,
    val albumRepository: AlbumRepository,
    val playbackManager: PlaybackManager,
    val queueManager: QueueManager,
    val genre: Genre
) : ViewModel() {
    /**
     * GenreDetailFragment calls create once, with the genre parsed from its arguments.
     */
    interface Factory {
        fun create(genre: Genre): GenreDetailViewModel
    }
}
