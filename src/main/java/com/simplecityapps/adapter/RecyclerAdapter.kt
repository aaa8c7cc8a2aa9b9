package com.simplecityapps.adapter

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

// Adapter over a list of view binders; UpdateInternalCoroutine swaps in the diffed list.
abstract class RecyclerAdapter : RecyclerView.Adapter<ViewBinder.ViewHolder>() {
    @JvmField
    var items: MutableList<ViewBinder> = mutableListOf()

    @JvmField
    var updateCallbackEnabled = false

    @JvmField
    val updateCallback = lazy { UpdateCallback() }

    override fun getItemCount() = items.size

    // Receives the same diff as the adapter when updateCallbackEnabled is set.
    class UpdateCallback : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }
}
