package com.simplecityapps.shuttle.ui.screens.library.albums.detail

import artwork.ArtworkImageLoader
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu

class AlbumDetailFragment : Hilt_AlbumDetailFragment() {
    lateinit var factory: AlbumDetailViewModel.Factory
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
}
