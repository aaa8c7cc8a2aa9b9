package com.simplecityapps.shuttle.ui.screens.queue

import artwork.ArtworkImageLoader
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import media.PlaybackRepository
import queue.QueueViewModel

class QueueFragment : Hilt_QueueFragment() {
    lateinit var artworkImageLoader: ArtworkImageLoader
    lateinit var viewModel: QueueViewModel
    lateinit var playlistMenu: PlaylistMenu
    lateinit var playbackRepository: PlaybackRepository
    lateinit var playbackManager: PlaybackManager
}
