/*
 * Shows the songs a smart playlist picks from the full song stream. Each emission of all songs is
 * passed to the playlist's songs function, and the result becomes the rows. The adapter is kept so
 * a tapped song plays from them.
 */
package com.simplecityapps.shuttle.ui.screens.library.playlists.smart

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.RecyclerAdapter
import com.simplecityapps.shuttle.model.SmartPlaylist
import com.simplecityapps.shuttle.model.Song
import com.simplecityapps.shuttle.ui.common.detailToolbar
import com.simplecityapps.shuttle.ui.common.playFrom
import com.simplecityapps.shuttle.ui.common.showRows
import com.simplecityapps.shuttle.ui.screens.library.songs.SongBinder
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import kotlinx.coroutines.flow.map

// The songs of the smart playlist in its "playlist" argument.
class SmartPlaylistDetailFragment : Hilt_SmartPlaylistDetailFragment(R.layout.fragment_detail), SongBinder.Listener {
    lateinit var factory: SmartPlaylistDetailViewModel.Factory
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
    /**
     * Throws on first read if the arguments are absent or "playlist" is not a SmartPlaylist;
     * PlaylistListFragment stores the enum constant there.
     */
    val viewModel by lazy { factory.create(requireArguments().getSerializable("playlist") as SmartPlaylist) }
    private lateinit var adapter: RecyclerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailToolbar(view, viewModel.playlist.title) { findNavController().popBackStack() }
        // The bound reference fixes the playlist once, so only the song list changes between
        // emissions.
        adapter = showRows(view, viewModel.songRepository.getSongs().map(viewModel.playlist::songs)) { SongBinder(it, this) }
    }

    override fun onSongClick(view: View, song: Song) = viewModel.playbackManager.playFrom(adapter, song)
}
