package com.simplecityapps.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mera.musicplayer.guonei3.R

// One item of a RecyclerAdapter; its view holder keeps the binder it shows.
interface ViewBinder {
    /** The item the row stands for, as DiffUtil matches rows. */
    val key: Any?

    /** The row's name, and the line below it (an artist, or none). */
    fun name(): String?

    fun detail(): String? = null

    /** Whether the row shows the same as other's; DiffUtil rebinds it otherwise. */
    fun sameContents(other: ViewBinder) = name() == other.name() && detail() == other.detail()

    fun createViewHolder(parent: ViewGroup): ViewHolder

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var viewBinder: ViewBinder? = null

        fun bind(viewBinder: ViewBinder) {
            this.viewBinder = viewBinder
            ViewCompat.requireViewById<TextView>(itemView, R.id.rowName).text = viewBinder.name()
            val detail = viewBinder.detail()
            ViewCompat.requireViewById<TextView>(itemView, R.id.rowDetail).apply {
                text = detail
                visibility = if (detail == null) View.GONE else View.VISIBLE
            }
        }
    }

    companion object {
        /** A row of the list_item layout; its button shows buttonText, or is gone without one. */
        fun row(parent: ViewGroup, @StringRes buttonText: Int = 0): View =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false).apply {
                if (buttonText != 0) button(this).apply {
                    setText(buttonText)
                    visibility = View.VISIBLE
                }
            }

        fun button(row: View): Button = ViewCompat.requireViewById(row, R.id.rowButton)
    }
}
