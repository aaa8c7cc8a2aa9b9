package com.simplecityapps.shuttle.ui.screens.playlistmenu

// What a playlist-menu action adds to a playlist.
sealed class PlaylistData {
    class Songs : PlaylistData()
}
