package com.simplecityapps.shuttle.ui.screens.library.albumartists

import albumartists.AlbumArtistListViewModel
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu

class AlbumArtistListFragment : Hilt_AlbumArtistListFragment() {
    lateinit var viewModel: AlbumArtistListViewModel
    lateinit var playlistMenu: PlaylistMenu
}
