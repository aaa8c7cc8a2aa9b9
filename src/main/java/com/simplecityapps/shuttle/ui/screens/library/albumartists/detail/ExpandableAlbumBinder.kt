/*
 * A header row for an album with an expand button. Row clicks go to an ActionClickDispatcher and
 * button clicks go to a ClickDispatcher, both given 5 and the holder.
 */
package com.simplecityapps.shuttle.ui.screens.library.albumartists.detail

import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ActionClickDispatcher
import app.ui.clicks.ClickDispatcher
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Album

class ExpandableAlbumBinder(val album: Album, val expanded: Boolean, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onAlbumHeaderClick(album: Album, holder: ViewHolder)
        fun onAlbumExpand(position: Int, expanded: Boolean)
    }

    /**
     * Keying on the album means toggling keeps the same row, and only its contents change.
     */
    override val key get() = album

    override fun name() = album.name

    // Rebound when toggled, so that the expand button hands on the current flag.
    override fun sameContents(other: ViewBinder) = super.sameContents(other) && expanded == (other as ExpandableAlbumBinder).expanded

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        // Builds the row with the expand string, then passes its button to the holder so the
        // button gets its own listener.
        val row = ViewBinder.row(parent, R.string.expand)
        return ViewHolder(row, ViewBinder.button(row))
    }

    class ViewHolder(itemView: View, expandButton: View) : ViewBinder.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ActionClickDispatcher(5, this))
            expandButton.setOnClickListener(ClickDispatcher(5, this))
        }
    }
}
