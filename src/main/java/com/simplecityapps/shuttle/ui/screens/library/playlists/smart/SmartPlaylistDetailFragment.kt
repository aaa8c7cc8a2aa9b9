package com.simplecityapps.shuttle.ui.screens.library.playlists.smart

import artwork.ArtworkImageLoader
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu

class SmartPlaylistDetailFragment : Hilt_SmartPlaylistDetailFragment() {
    lateinit var factory: SmartPlaylistDetailViewModel.Factory
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
}
