package com.simplecityapps.adapter

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

// The app's list adapter: one view type per binder class, each binder creating its own view holder.
class ViewBinderAdapter(scope: CoroutineScope) : RecyclerAdapter(scope) {
    private val viewTypes = mutableListOf<Class<*>>()

    override fun getItemViewType(position: Int): Int {
        val type = items[position].javaClass
        if (type !in viewTypes) viewTypes.add(type)
        return viewTypes.indexOf(type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBinder.ViewHolder =
        items.first { it.javaClass == viewTypes[viewType] }.createViewHolder(parent)

    override fun onBindViewHolder(holder: ViewBinder.ViewHolder, position: Int) = holder.bind(items[position])
}
