/*
 * Lists every song from the song repository as SongBinder rows. The adapter that showRows returns
 * is kept in a field, and a tapped song is handed to playFrom together with that adapter.
 * viewModel must be set before onViewCreated, or reading it throws.
 */
package com.simplecityapps.shuttle.ui.screens.library.songs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.RecyclerAdapter
import com.simplecityapps.shuttle.model.Song
import com.simplecityapps.shuttle.ui.common.playFrom
import com.simplecityapps.shuttle.ui.common.showRows
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import songs.SongListViewModel

class SongListFragment : Hilt_SongListFragment(), SongBinder.Listener {
    lateinit var viewModel: SongListViewModel
    lateinit var playlistMenu: PlaylistMenu
    /**
     * Set in onViewCreated; a song tap cannot come earlier, because rows exist only after that.
     */
    private lateinit var adapter: RecyclerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = showRows(view, viewModel.songRepository.getSongs()) { SongBinder(it, this) }
    }

    override fun onSongClick(view: View, song: Song) = viewModel.playbackManager.playFrom(adapter, song)
}
