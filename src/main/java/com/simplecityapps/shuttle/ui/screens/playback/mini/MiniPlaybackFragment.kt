/*
 * Mini player that shows the current song's title and passes clicks to the sheet view found in the
 * parent fragment. It registers as a queue callback in onViewCreated and draws once right away.
 * onDestroyView unregisters it, so no update reaches a destroyed view.
 */
package com.simplecityapps.shuttle.ui.screens.playback.mini

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ui.clicks.ClickDispatcher
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.common.view.multisheet.MultiSheetView
import miniplayer.MiniPlaybackViewModel
import queue.QueueWatcher

// The mini player in the main screen's sheet: shows the current song; a click expands the sheet to the playback screen.
class MiniPlaybackFragment : Hilt_MiniPlaybackFragment(), QueueWatcher.Callback {
    lateinit var viewModel: MiniPlaybackViewModel
    lateinit var artworkImageLoader: ArtworkImageLoader

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mini_playback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet is looked up in the parent fragment's view. This fragment must therefore be a
        // child of a fragment whose view already exists and contains multiSheetView.
        val sheet = ViewCompat.requireViewById<MultiSheetView>(requireParentFragment().requireView(), R.id.multiSheetView)
        view.setOnClickListener(ClickDispatcher(2, sheet))
        viewModel.queueWatcher.addCallback(this)
        onQueueChanged()
    }

    override fun onDestroyView() {
        viewModel.queueWatcher.removeCallback(this)
        super.onDestroyView()
    }

    override fun onQueueChanged() {
        // With no current item the previous title stays as it is. A song with a null name shows
        // its path instead.
        val song = viewModel.queueManager.getCurrentItem()?.song ?: return
        ViewCompat.requireViewById<TextView>(requireView(), R.id.miniTitleText).text = song.name ?: song.path
    }
}
