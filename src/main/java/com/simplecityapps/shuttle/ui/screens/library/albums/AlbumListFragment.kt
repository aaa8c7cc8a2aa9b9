/*
 * Lists every album from the album repository as rows built by ListAlbumBinder, with this fragment
 * as the row listener. A tap opens the album detail screen with the album stored under the "album"
 * key, which AlbumDetailFragment reads back. A long press offers to add that one album to a
 * playlist. viewModel must be set before onViewCreated, and playlistMenu before the first long
 * press, or reading them throws.
 */
package com.simplecityapps.shuttle.ui.screens.library.albums

import albums.AlbumListViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Album
import com.simplecityapps.shuttle.ui.common.showRows
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistData
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu

class AlbumListFragment : Hilt_AlbumListFragment(), AlbumBinder.Listener {
    lateinit var viewModel: AlbumListViewModel
    lateinit var playlistMenu: PlaylistMenu

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRows(view, viewModel.albumRepository.getAlbums()) { ListAlbumBinder(it, this) }
    }

    override fun onAlbumClick(view: View, album: Album) = findNavController().navigate(R.id.albumDetailFragment, bundleOf("album" to album))

    /**
     * The holder is not used; the menu receives a one-element Albums list.
     */
    override fun onAlbumLongClick(album: Album, holder: ViewBinder.ViewHolder) = playlistMenu.addToPlaylist(this, PlaylistData.Albums(listOf(album)))
}
