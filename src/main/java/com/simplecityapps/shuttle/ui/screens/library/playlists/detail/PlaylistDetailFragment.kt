package com.simplecityapps.shuttle.ui.screens.library.playlists.detail

import artwork.ArtworkImageLoader
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu

class PlaylistDetailFragment : Hilt_PlaylistDetailFragment() {
    lateinit var factory: PlaylistDetailViewModel.Factory
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
}
