/*
 * A base album row, with the album as the key, its name as the label and its artist's friendly
 * name as the detail, while subclasses build the view.
 */
package com.simplecityapps.shuttle.ui.screens.library.albums

import android.view.View
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Album

abstract class AlbumBinder(val album: Album, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onAlbumClick(view: View, album: Album)
        fun onAlbumLongClick(album: Album, holder: ViewBinder.ViewHolder)
    }

    override val key get() = album

    override fun name() = album.name

    override fun detail() = album.friendlyArtistName
}
