/*
 * Lists every album artist from the repository's flow as rows, and opens the detail screen for the
 * one that is clicked.
 */
package com.simplecityapps.shuttle.ui.screens.library.albumartists

import albumartists.AlbumArtistListViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.model.AlbumArtist
import com.simplecityapps.shuttle.ui.common.showRows
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu

class AlbumArtistListFragment : Hilt_AlbumArtistListFragment(), AlbumArtistBinder.Listener {
    lateinit var viewModel: AlbumArtistListViewModel
    lateinit var playlistMenu: PlaylistMenu

    /**
     * Inflates the shared list layout, whose recyclerView rowsAdapter looks up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showRows collects the flow while the view exists and rebuilds the rows on each emission.
        showRows(view, viewModel.artistRepository.getAlbumArtists()) { ListAlbumArtistBinder(it, this) }
    }

    /**
     * Passes the artist in the "albumArtist" argument, which AlbumArtistDetailFragment reads back
     * with getSerializable.
     */
    override fun onAlbumArtistClick(view: View, albumArtist: AlbumArtist) =
        findNavController().navigate(R.id.albumArtistDetailFragment, bundleOf("albumArtist" to albumArtist))
}
