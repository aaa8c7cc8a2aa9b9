/*
 * An album row for search results that keeps AlbumBinder's key, name and detail, and builds a
 * plain row whose clicks go to a ClickDispatcher given 3 and the holder.
 */
package com.simplecityapps.shuttle.ui.screens.home.search

import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ClickDispatcher
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Album
import com.simplecityapps.shuttle.ui.screens.library.albums.AlbumBinder

class SearchAlbumBinder(album: Album, listener: AlbumBinder.Listener?) : AlbumBinder(album, listener) {
    /**
     * ViewBinder.row supplies the row view that the holder wraps.
     */
    override fun createViewHolder(parent: ViewGroup) = ViewHolder(ViewBinder.row(parent))

    class ViewHolder(itemView: View) : ViewBinder.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ClickDispatcher(3, this))
        }
    }
}
