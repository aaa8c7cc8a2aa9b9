package com.simplecityapps.shuttle.ui.screens.changelog

import android.view.View
import app.ui.clicks.ActionClickDispatcher
import com.simplecityapps.adapter.ViewBinder

class ChangesetBinder(val changeset: Changeset, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onChangesetClick(position: Int, changeset: Changeset)
    }

    class ViewHolder(itemView: View) : ViewBinder.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ActionClickDispatcher(3, this))
        }
    }
}
