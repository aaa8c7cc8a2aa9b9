/*
 * Shows a smart playlist as a list_item row named by its title, with no detail line and no button;
 * clicks on the row go to a ClickDispatcher.
 */
package com.simplecityapps.shuttle.ui.screens.library.playlists

import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ClickDispatcher
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.SmartPlaylist

class SmartPlaylistBinder(val playlist: SmartPlaylist, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onPlaylistClick(view: View, playlist: SmartPlaylist)
    }

    /**
     * The enum constant itself is the key, so each smart playlist stays the same row across list
     * updates.
     */
    override val key get() = playlist

    override fun name() = playlist.title

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(ViewBinder.row(parent))

    class ViewHolder(itemView: View) : ViewBinder.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ClickDispatcher(8, this))
        }
    }
}
