/*
 * Shows the songs that the genre repository returns for one genre. The view model is created
 * lazily from the parsed arguments on its first read in onViewCreated, so the factory must already
 * be set. The adapter from showRows is kept because song taps play from it.
 */
package com.simplecityapps.shuttle.ui.screens.library.genres.detail

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.RecyclerAdapter
import com.simplecityapps.shuttle.model.Song
import com.simplecityapps.shuttle.ui.common.detailToolbar
import com.simplecityapps.shuttle.ui.common.playFrom
import com.simplecityapps.shuttle.ui.common.showRows
import com.simplecityapps.shuttle.ui.screens.library.songs.SongBinder
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu

// The songs of the genre in its arguments.
class GenreDetailFragment : Hilt_GenreDetailFragment(R.layout.fragment_detail), SongBinder.Listener {
    lateinit var factory: GenreDetailViewModel.Factory
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
    /**
     * Throws from requireArguments when the fragment was created without arguments.
     */
    val viewModel by lazy { factory.create(GenreDetailFragmentArgs.fromBundle(requireArguments()).genre) }
    private lateinit var adapter: RecyclerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailToolbar(view, viewModel.genre.name) { findNavController().popBackStack() }
        adapter = showRows(view, viewModel.genreRepository.getSongsForGenre(viewModel.genre)) { SongBinder(it, this) }
    }

    /**
     * Reads adapter, which exists only once onViewCreated has run, the same point at which the
     * rows become tappable.
     */
    override fun onSongClick(view: View, song: Song) = viewModel.playbackManager.playFrom(adapter, song)
}
