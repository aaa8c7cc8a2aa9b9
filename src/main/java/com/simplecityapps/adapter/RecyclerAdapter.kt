package com.simplecityapps.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Adapter over a list of view binders; UpdateInternalCoroutine swaps in the diffed list.
abstract class RecyclerAdapter(private val scope: CoroutineScope) : RecyclerView.Adapter<ViewBinder.ViewHolder>() {
    @JvmField
    var items: MutableList<ViewBinder> = mutableListOf()

    @JvmField
    var updateCallbackEnabled = false

    @JvmField
    val updateCallback = lazy { UpdateCallback() }

    override fun getItemCount() = items.size

    /**
     * Shows newItems: the diff against the shown items is computed here and applied on the main
     * thread, at once when called there. Rows of one binder class and key are the same row; it is
     * rebound when its contents changed.
     */
    fun update(newItems: List<ViewBinder>, callback: (() -> Unit)? = null) {
        val oldItems = items.toList()
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].javaClass == newItems[newPosition].javaClass && oldItems[oldPosition].key == newItems[newPosition].key

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition].sameContents(newItems[newPosition])
        })
        @Suppress("UNCHECKED_CAST")
        val block = UpdateInternalCoroutine(this, newItems, diffResult, callback, null) as suspend CoroutineScope.() -> Unit
        scope.launch(Dispatchers.Main.immediate, block = block)
    }

    // Receives the same diff as the adapter when updateCallbackEnabled is set.
    class UpdateCallback : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }
}
