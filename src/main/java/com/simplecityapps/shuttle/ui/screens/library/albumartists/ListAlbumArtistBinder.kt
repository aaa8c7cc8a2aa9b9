/*
 * An album artist row built from ViewBinder.row, whose clicks are handed to a ClickDispatcher
 * given 4 and the holder.
 */
package com.simplecityapps.shuttle.ui.screens.library.albumartists

import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ClickDispatcher
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.AlbumArtist

class ListAlbumArtistBinder(albumArtist: AlbumArtist, listener: AlbumArtistBinder.Listener?) : AlbumArtistBinder(albumArtist, listener) {
    override fun createViewHolder(parent: ViewGroup) = ViewHolder(ViewBinder.row(parent))

    class ViewHolder(itemView: View) : ViewBinder.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ClickDispatcher(4, this))
        }
    }
}
