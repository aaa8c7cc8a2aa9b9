/*
 * Shows one album's songs, filtered from the full song stream and refreshed on each emission. The
 * album comes from the arguments through a lazily created view model. The adapter that showRows
 * returns is kept so a tapped song plays from the rows shown.
 */
package com.simplecityapps.shuttle.ui.screens.library.albums.detail

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.RecyclerAdapter
import com.simplecityapps.shuttle.model.Album
import com.simplecityapps.shuttle.model.Song
import com.simplecityapps.shuttle.model.toAlbum
import com.simplecityapps.shuttle.ui.common.detailToolbar
import com.simplecityapps.shuttle.ui.common.playFrom
import com.simplecityapps.shuttle.ui.common.showRows
import com.simplecityapps.shuttle.ui.screens.library.songs.SongBinder
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import kotlinx.coroutines.flow.map

// The songs of the album in its "album" argument.
class AlbumDetailFragment : Hilt_AlbumDetailFragment(R.layout.fragment_detail), SongBinder.Listener {
    lateinit var factory: AlbumDetailViewModel.Factory
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
    /**
     * Created on first read; requireArguments throws when there are no arguments, and the cast
     * throws when "album" is absent or is not an Album.
     */
    val viewModel by lazy { factory.create(requireArguments().getSerializable("album") as Album) }
    private lateinit var adapter: RecyclerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val album = viewModel.album
        detailToolbar(view, album.name) { findNavController().popBackStack() }
        // Keeps songs whose toAlbum() equals this album, then orders them by disc and then by
        // track, so disc 1 track 9 comes before disc 2 track 1.
        val songs = viewModel.songRepository.getSongs().map { songs -> songs.filter { it.toAlbum() == album }.sortedWith(compareBy({ it.disc }, { it.track })) }
        adapter = showRows(view, songs) { SongBinder(it, this) }
    }

    override fun onSongClick(view: View, song: Song) = viewModel.playbackManager.playFrom(adapter, song)
}
