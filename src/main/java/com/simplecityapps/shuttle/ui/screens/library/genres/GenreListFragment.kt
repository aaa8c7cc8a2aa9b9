/*
 * Lists every genre from the genre repository as GenreBinder rows, with this fragment as the
 * listener. A tap navigates to the genre detail screen with the genre under the "genre" key, which
 * GenreDetailFragment reads back through GenreDetailFragmentArgs. A long press offers to add that
 * genre to a playlist.
 */
package com.simplecityapps.shuttle.ui.screens.library.genres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.model.Genre
import com.simplecityapps.shuttle.ui.common.showRows
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistData
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import genres.GenreListViewModel

class GenreListFragment : Hilt_GenreListFragment(), GenreBinder.Listener {
    lateinit var viewModel: GenreListViewModel
    lateinit var playlistMenu: PlaylistMenu

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRows(view, viewModel.genreRepository.getGenres()) { GenreBinder(it, this) }
    }

    override fun onGenreClick(view: View, genre: Genre) = findNavController().navigate(R.id.genreDetailFragment, bundleOf("genre" to genre))

    /**
     * Only the genre is passed on, wrapped as a one-element Genres list; the holder is ignored.
     */
    override fun onGenreLongClick(genre: Genre, holder: GenreBinder.ViewHolder) = playlistMenu.addToPlaylist(this, PlaylistData.Genres(listOf(genre)))
}
