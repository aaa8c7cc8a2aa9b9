package com.simplecityapps.shuttle.ui.screens.library.genres.detail

import artwork.ArtworkImageLoader
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu

class GenreDetailFragment : Hilt_GenreDetailFragment() {
    lateinit var factory: GenreDetailViewModel.Factory
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
}
