package com.simplecityapps.shuttle.ui.screens.library.albumartists.detail

import artwork.ArtworkImageLoader
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu

class AlbumArtistDetailFragment : Hilt_AlbumArtistDetailFragment() {
    lateinit var factory: AlbumArtistDetailViewModel.Factory
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
}
