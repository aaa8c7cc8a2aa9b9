/*
 * A base row for an album artist, with the artist itself as the key and its friendly name as the
 * label, while subclasses build the view.
 */
package com.simplecityapps.shuttle.ui.screens.library.albumartists

import android.view.View
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.AlbumArtist

abstract class AlbumArtistBinder(val albumArtist: AlbumArtist, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onAlbumArtistClick(view: View, albumArtist: AlbumArtist)
    }

    override val key get() = albumArtist

    override fun name() = albumArtist.friendlyArtistName
}
