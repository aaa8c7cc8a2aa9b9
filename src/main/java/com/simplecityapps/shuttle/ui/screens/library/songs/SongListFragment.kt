package com.simplecityapps.shuttle.ui.screens.library.songs

import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import songs.SongListViewModel

class SongListFragment : Hilt_SongListFragment() {
    lateinit var viewModel: SongListViewModel
    lateinit var playlistMenu: PlaylistMenu
}
