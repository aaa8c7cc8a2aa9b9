package com.simplecityapps.shuttle.ui.screens.library.albums

import albums.AlbumListViewModel
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu

class AlbumListFragment : Hilt_AlbumListFragment() {
    lateinit var viewModel: AlbumListViewModel
    lateinit var playlistMenu: PlaylistMenu
}
