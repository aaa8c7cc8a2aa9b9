/*
 * Describes one genre row: its name as the label, the genre itself as the key, and two click
 * paths, with the row body going through ActionClickDispatcher and the overflow button through
 * ClickDispatcher.
 */
package com.simplecityapps.shuttle.ui.screens.library.genres

import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ActionClickDispatcher
import app.ui.clicks.ClickDispatcher
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Genre

class GenreBinder(val genre: Genre, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onGenreClick(view: View, genre: Genre)
        fun onGenreLongClick(genre: Genre, holder: ViewHolder)
    }

    /**
     * Uses the whole Genre rather than an id, so keys compare by Genre's equals.
     */
    override val key get() = genre

    override fun name() = genre.name

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val row = ViewBinder.row(parent, R.string.add_to_playlist)
        return ViewHolder(row, ViewBinder.button(row))
    }

    class ViewHolder(itemView: View, overflowButton: View) : ViewBinder.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ActionClickDispatcher(6, this))
            overflowButton.setOnClickListener(ClickDispatcher(7, this))
        }
    }
}
