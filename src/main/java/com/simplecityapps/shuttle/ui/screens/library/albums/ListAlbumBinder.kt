package com.simplecityapps.shuttle.ui.screens.library.albums

import android.view.View
import app.ui.clicks.ClickDispatcher
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Album

class ListAlbumBinder(album: Album, listener: AlbumBinder.Listener?) : AlbumBinder(album, listener) {
    class ViewHolder(itemView: View, overflowButton: View) : ViewBinder.ViewHolder(itemView) {
        init {
            overflowButton.setOnClickListener(ClickDispatcher(6, this))
        }
    }
}
