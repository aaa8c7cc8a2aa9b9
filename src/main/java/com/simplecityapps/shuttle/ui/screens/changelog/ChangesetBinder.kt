/*
 * Shows a changeset as a row that lists its features as detail only when expanded, and hands row
 * clicks to an ActionClickDispatcher.
 */
package com.simplecityapps.shuttle.ui.screens.changelog

import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ActionClickDispatcher
import com.simplecityapps.adapter.ViewBinder

class ChangesetBinder(val changeset: Changeset, val expanded: Boolean, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onChangesetClick(position: Int, changeset: Changeset)
    }

    /**
     * Using the version name as the key keeps a row's identity when its expansion changes.
     */
    override val key get() = changeset.versionName

    override fun name() = changeset.versionName

    /**
     * Features ["A", "B"] give "• A" and "• B" on two lines, while a collapsed row has no detail.
     */
    override fun detail() = if (expanded) changeset.features.joinToString("\n") { "• $it" } else null

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(ViewBinder.row(parent))

    class ViewHolder(itemView: View) : ViewBinder.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ActionClickDispatcher(3, this))
        }
    }
}
