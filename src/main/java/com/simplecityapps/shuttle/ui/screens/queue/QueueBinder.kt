package com.simplecityapps.shuttle.ui.screens.queue

import android.view.View
import app.ui.clicks.ActionClickDispatcher
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.QueueItem

class QueueBinder(val item: QueueItem, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onQueueItemRemove(item: QueueItem)
    }

    class ViewHolder(itemView: View, removeButton: View) : ViewBinder.ViewHolder(itemView) {
        init {
            removeButton.setOnClickListener(ActionClickDispatcher(10, this))
        }
    }
}
