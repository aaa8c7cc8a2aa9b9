package com.simplecityapps.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// One item of a RecyclerAdapter; its view holder keeps the binder it shows.
interface ViewBinder {
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var viewBinder: ViewBinder? = null
    }
}
