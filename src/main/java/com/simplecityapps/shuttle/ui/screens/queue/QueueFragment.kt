/*
 * Shows the queue as a list of rows and redraws it on each queue-change callback. Every redraw
 * builds a fresh QueueBinder per queue item and hands the whole list to the adapter. A row's
 * remove button leads to onQueueItemRemove, which asks the queue manager to remove that item.
 */
package com.simplecityapps.shuttle.ui.screens.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.RecyclerAdapter
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.shuttle.model.QueueItem
import com.simplecityapps.shuttle.ui.common.rowsAdapter
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import media.PlaybackRepository
import queue.QueueViewModel
import queue.QueueWatcher

// The queue's songs; each row's button removes it.
class QueueFragment : Hilt_QueueFragment(), QueueBinder.Listener, QueueWatcher.Callback {
    lateinit var artworkImageLoader: ArtworkImageLoader
    lateinit var viewModel: QueueViewModel
    lateinit var playlistMenu: PlaylistMenu
    lateinit var playbackRepository: PlaybackRepository
    lateinit var playbackManager: PlaybackManager
    private lateinit var adapter: RecyclerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = rowsAdapter(view)
        // The adapter must exist before this first draw. Registering comes after it, so later
        // changes arrive only through the callback.
        onQueueChanged()
        viewModel.queueWatcher.addCallback(this)
    }

    override fun onDestroyView() {
        viewModel.queueWatcher.removeCallback(this)
        super.onDestroyView()
    }

    /**
     * Rebuilds every binder on each change, with this fragment as each row's listener.
     */
    override fun onQueueChanged() = adapter.update(viewModel.queueManager.getQueue().map { QueueBinder(it, this) })

    /**
     * Removes only this item, wrapped in a one-element list.
     */
    override fun onQueueItemRemove(item: QueueItem) = viewModel.queueManager.remove(listOf(item))
}
