/*
 * Builds an album row whose body reports taps straight to the AlbumBinder listener, while its
 * overflow button goes through ClickDispatcher.
 */
package com.simplecityapps.shuttle.ui.screens.library.albums

import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ClickDispatcher
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Album

class ListAlbumBinder(album: Album, listener: AlbumBinder.Listener?) : AlbumBinder(album, listener) {
    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val row = ViewBinder.row(parent, R.string.add_to_playlist)
        return ViewHolder(row, ViewBinder.button(row))
    }

    /**
     * The binder is read when the tap happens, not when the holder is built, so the tap reports
     * the album bound at that moment; a null binder or a null listener makes the tap do nothing.
     */
    class ViewHolder(itemView: View, overflowButton: View) : ViewBinder.ViewHolder(itemView) {
        init {
            // No dispatcher kind opens an album from this row, so the click is handled here.
            itemView.setOnClickListener { view -> (viewBinder as AlbumBinder?)?.let { it.listener?.onAlbumClick(view, it.album) } }
            overflowButton.setOnClickListener(ClickDispatcher(6, this))
        }
    }
}
