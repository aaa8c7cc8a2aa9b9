package com.simplecityapps.shuttle.ui.screens.home.search

import artwork.ArtworkImageLoader
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import search.SearchViewModel

class SearchFragment : Hilt_SearchFragment() {
    lateinit var viewModel: SearchViewModel
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
}
