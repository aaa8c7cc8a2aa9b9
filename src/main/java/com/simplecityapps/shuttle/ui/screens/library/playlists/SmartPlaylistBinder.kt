package com.simplecityapps.shuttle.ui.screens.library.playlists

import android.view.View
import app.ui.clicks.ClickDispatcher
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.SmartPlaylist

class SmartPlaylistBinder(val playlist: SmartPlaylist, val listener: Listener?) : ViewBinder {
    interface Listener {
        fun onPlaylistClick(view: View, playlist: SmartPlaylist)
    }

    class ViewHolder(itemView: View) : ViewBinder.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ClickDispatcher(8, this))
        }
    }
}
