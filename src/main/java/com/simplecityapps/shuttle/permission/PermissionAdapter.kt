/*
 * Shows a list of permission entries in a RecyclerView, one row per entry with its title and
 * description, drawn from a list the caller assigns.
 */
package com.simplecityapps.shuttle.permission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mera.musicplayer.guonei3.R
import permissions.PermissionItem

class PermissionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null value counts as zero rows. Assigning this does not refresh the list, so the caller
     * must call notifyDataSetChanged afterwards, as PermissionDialog does.
     */
    var items: List<PermissionItem>? = null

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds PermissionHolder.
        val permissionHolder = holder as PermissionHolder
        // If items was set to null after layout, binding is skipped and the row keeps its old
        // text.
        val rowData = items?.get(position) ?: return
        permissionHolder.apply {
            titleView.text = rowData.title
            descriptionView.text = rowData.description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PermissionHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_permission_item, parent, false))
    }

    inner class PermissionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! fails when the row is created if the inflated layout lacks this id.
         */
        val titleView: TextView = itemView.findViewById(R.id.permission_title)!!

        val descriptionView: TextView = itemView.findViewById(R.id.permission_desc)!!
    }
}
