/*
 * Row binder for one queue item, showing its song name, the artists joined with commas, and a
 * remove button. The key is the item's uid, so the same song queued twice still gives two distinct
 * keys.
 */
package com.simplecityapps.shuttle.ui.screens.queue

import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ActionClickDispatcher
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.QueueItem

class QueueBinder(val item: QueueItem, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onQueueItemRemove(item: QueueItem)
    }

    override val key get() = item.uid

    override fun name() = item.song.name

    override fun detail() = item.song.artists.joinToString(", ")

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val row = ViewBinder.row(parent, R.string.remove)
        return ViewHolder(row, ViewBinder.button(row))
    }

    class ViewHolder(itemView: View, removeButton: View) : ViewBinder.ViewHolder(itemView) {
        init {
            // The click listener is attached once, when the view holder is created.
            removeButton.setOnClickListener(ActionClickDispatcher(10, this))
        }
    }
}
