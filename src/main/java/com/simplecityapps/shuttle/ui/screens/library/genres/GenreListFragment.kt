package com.simplecityapps.shuttle.ui.screens.library.genres

import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import genres.GenreListViewModel

class GenreListFragment : Hilt_GenreListFragment() {
    lateinit var viewModel: GenreListViewModel
    lateinit var playlistMenu: PlaylistMenu
}
