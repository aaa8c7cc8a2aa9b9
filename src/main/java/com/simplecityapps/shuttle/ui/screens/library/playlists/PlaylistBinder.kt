/*
 * Describes a stored playlist row: the name as the label, the playlist id as the key, and a body
 * click sent through ActionClickDispatcher.
 */
package com.simplecityapps.shuttle.ui.screens.library.playlists

import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ActionClickDispatcher
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Playlist

class PlaylistBinder(val playlist: Playlist, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onPlaylistClick(playlist: Playlist, holder: ViewHolder)
    }

    /**
     * Keyed by id, so two rows for the same stored playlist share a key even if their other fields
     * differ.
     */
    override val key get() = playlist.id

    override fun name() = playlist.name

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(ViewBinder.row(parent))

    class ViewHolder(itemView: View) : ViewBinder.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ActionClickDispatcher(7, this))
        }
    }
}
