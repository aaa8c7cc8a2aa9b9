/*
 * Builds one row list from the playlist stream: a SmartPlaylistBinder for each enum constant in
 * declaration order, then a PlaylistBinder for each stored playlist, rebuilt on every emission.
 * With two smart and three stored playlists, rows 0 and 1 are smart and rows 2 to 4 are stored.
 */
package com.simplecityapps.shuttle.ui.screens.library.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Playlist
import com.simplecityapps.shuttle.model.SmartPlaylist
import com.simplecityapps.shuttle.ui.common.showRows
import kotlinx.coroutines.flow.map
import playlists.PlaylistListViewModel

// The smart playlists, then the stored ones.
class PlaylistListFragment : Hilt_PlaylistListFragment(), PlaylistBinder.Listener, SmartPlaylistBinder.Listener {
    lateinit var viewModel: PlaylistListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rows = viewModel.playlistRepository.getPlaylists().map { playlists ->
            SmartPlaylist.values().map { SmartPlaylistBinder(it, this) } + playlists.map { PlaylistBinder(it, this) }
        }
        // The rows are already binders, so the mapping lambda returns each one unchanged.
        showRows<ViewBinder>(view, rows) { it }
    }

    override fun onPlaylistClick(playlist: Playlist, holder: PlaylistBinder.ViewHolder) =
        findNavController().navigate(R.id.playlistDetailFragment, bundleOf("playlist" to playlist))

    /**
     * Uses the same "playlist" key as the overload above but a different destination; the smart
     * detail screen casts the value to SmartPlaylist, and the other screen casts it to Playlist.
     */
    override fun onPlaylistClick(view: View, playlist: SmartPlaylist) =
        findNavController().navigate(R.id.smartPlaylistDetailFragment, bundleOf("playlist" to playlist))
}
