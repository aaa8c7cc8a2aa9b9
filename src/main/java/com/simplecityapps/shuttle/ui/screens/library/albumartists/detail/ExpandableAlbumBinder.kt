package com.simplecityapps.shuttle.ui.screens.library.albumartists.detail

import android.view.View
import app.ui.clicks.ActionClickDispatcher
import app.ui.clicks.ClickDispatcher
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Album

class ExpandableAlbumBinder(val album: Album, val expanded: Boolean, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onAlbumHeaderClick(album: Album, holder: ViewHolder)
        fun onAlbumExpand(position: Int, expanded: Boolean)
    }

    class ViewHolder(itemView: View, expandButton: View) : ViewBinder.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ActionClickDispatcher(5, this))
            expandButton.setOnClickListener(ClickDispatcher(5, this))
        }
    }
}
