/*
 * Describes a song row: the name as the label, the artists as the detail, the song id as the key,
 * and body clicks sent through ClickDispatcher.
 */
package com.simplecityapps.shuttle.ui.screens.library.songs

import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ClickDispatcher
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Song

class SongBinder(val song: Song, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onSongClick(view: View, song: Song)
    }

    override val key get() = song.id

    override fun name() = song.name

    /**
     * Artists A and B give "A, B"; a single artist appears alone, with no separator.
     */
    override fun detail() = song.artists.joinToString(", ")

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(ViewBinder.row(parent))

    class ViewHolder(itemView: View) : ViewBinder.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ClickDispatcher(9, this))
        }
    }
}
