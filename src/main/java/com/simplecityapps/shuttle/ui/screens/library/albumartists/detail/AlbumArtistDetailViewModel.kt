/*
 * The view model for one album artist's detail screen, holding the repositories and playback
 * objects it uses, with the artist fixed at creation.
 */
package com.simplecityapps.shuttle.ui.screens.library.albumartists.detail

import album.AlbumRepository
import android.content.Context
import androidx.lifecycle.ViewModel
import artist.ArtistRepository
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.shuttle.model.AlbumArtist
import queue.QueueManager
import song.SongRepository

class AlbumArtistDetailViewModel(
    val context: Context,
    val artistRepository: ArtistRepository,
    val albumRepository: AlbumRepository,
    val songRepository: SongRepository,
    val playbackManager: PlaybackManager,
    val queueManager: QueueManager,
    val albumArtist: AlbumArtist
) : ViewModel() {
    /**
     * Creates the view model for a given artist, as AlbumArtistDetailFragment does with its
     * argument.
     */
    interface Factory {
        fun create(albumArtist: AlbumArtist): AlbumArtistDetailViewModel
    }
}
