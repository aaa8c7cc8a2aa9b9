/*
 * A fragment holding a home view model, playlist menu, playlist repository and artwork loader, all
 * assigned after construction.
 */
package com.simplecityapps.shuttle.ui.screens.home

import artwork.ArtworkImageLoader
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import home.HomeViewModel
import playlist.PlaylistRepository

class HomeFragment : Hilt_HomeFragment() {
    lateinit var viewModel: HomeViewModel
    lateinit var playlistMenu: PlaylistMenu
    lateinit var playlistRepository: PlaylistRepository
    lateinit var artworkImageLoader: ArtworkImageLoader
}
