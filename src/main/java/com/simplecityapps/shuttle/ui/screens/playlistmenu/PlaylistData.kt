/*
 * A sealed type, so the playlist menu can take songs, albums or genres through one parameter and
 * turn each kind into songs with an exhaustive when.
 */
package com.simplecityapps.shuttle.ui.screens.playlistmenu

import com.simplecityapps.shuttle.model.Album
import com.simplecityapps.shuttle.model.Genre
import com.simplecityapps.shuttle.model.Song

// What a playlist-menu action adds to a playlist.
sealed class PlaylistData {
    class Songs(val data: List<Song>) : PlaylistData()

    class Albums(val data: List<Album>) : PlaylistData()

    class Genres(val data: List<Genre>) : PlaylistData()
}
