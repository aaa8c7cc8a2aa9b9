package com.simplecityapps.shuttle.ui.screens.playback.mini

import artwork.ArtworkImageLoader
import miniplayer.MiniPlaybackViewModel

class MiniPlaybackFragment : Hilt_MiniPlaybackFragment() {
    lateinit var viewModel: MiniPlaybackViewModel
    lateinit var artworkImageLoader: ArtworkImageLoader
}
