/*
 * Shows one stored playlist's songs as the playlist repository gives them. The playlist is read
 * from the "playlist" argument by a lazily created view model. The adapter from showRows is kept
 * so song taps can play from the shown rows.
 */
package com.simplecityapps.shuttle.ui.screens.library.playlists.detail

import android.os.Bundle
import android.view.View
import app.ui.clicks.ActionClickDispatcher
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.RecyclerAdapter
import com.simplecityapps.shuttle.model.Playlist
import com.simplecityapps.shuttle.model.Song
import com.simplecityapps.shuttle.ui.common.detailToolbar
import com.simplecityapps.shuttle.ui.common.playFrom
import com.simplecityapps.shuttle.ui.common.showRows
import com.simplecityapps.shuttle.ui.screens.library.songs.SongBinder
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu

// The songs of the playlist in its "playlist" argument, in the playlist's order.
class PlaylistDetailFragment : Hilt_PlaylistDetailFragment(R.layout.fragment_detail), SongBinder.Listener {
    lateinit var factory: PlaylistDetailViewModel.Factory
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
    /**
     * The cast throws when "playlist" is missing or holds a SmartPlaylist, which
     * PlaylistListFragment stores under the same key for another screen.
     */
    val viewModel by lazy { factory.create(requireArguments().getSerializable("playlist") as Playlist) }
    private lateinit var adapter: RecyclerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the other detail screens, the toolbar action is an ActionClickDispatcher on this
        // fragment rather than a back-stack pop.
        detailToolbar(view, viewModel.playlist.name, ActionClickDispatcher(8, this))
        adapter = showRows(view, viewModel.playlistRepository.getSongsForPlaylist(viewModel.playlist)) { SongBinder(it, this) }
    }

    override fun onSongClick(view: View, song: Song) = viewModel.playbackManager.playFrom(adapter, song)
}
