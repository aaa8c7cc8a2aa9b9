package com.simplecityapps.shuttle.ui.screens.library.playlists

import playlists.PlaylistListViewModel

class PlaylistListFragment : Hilt_PlaylistListFragment() {
    lateinit var viewModel: PlaylistListViewModel
}
