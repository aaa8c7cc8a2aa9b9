/*
 * Keeps only the songs of the argument's album artist, groups them into albums sorted by name, and
 * shows a header for each album followed by its songs when it is expanded. The set of expanded
 * albums is a StateFlow combined with the songs, so toggling an album rebuilds all rows.
 */
package com.simplecityapps.shuttle.ui.screens.library.albumartists.detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.clicks.ActionClickDispatcher
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.RecyclerAdapter
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Album
import com.simplecityapps.shuttle.model.AlbumArtist
import com.simplecityapps.shuttle.model.Song
import com.simplecityapps.shuttle.model.toAlbum
import com.simplecityapps.shuttle.model.toAlbumArtist
import com.simplecityapps.shuttle.ui.common.detailToolbar
import com.simplecityapps.shuttle.ui.common.playFrom
import com.simplecityapps.shuttle.ui.common.showRows
import com.simplecityapps.shuttle.ui.screens.library.songs.SongBinder
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

// The albums of the album artist in its "albumArtist" argument; an expanded album lists its songs below it.
class AlbumArtistDetailFragment : Hilt_AlbumArtistDetailFragment(R.layout.fragment_detail), ExpandableAlbumBinder.Listener, SongBinder.Listener {
    lateinit var factory: AlbumArtistDetailViewModel.Factory
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
    /**
     * The view model is built on first use, which happens in onViewCreated, and the "albumArtist"
     * argument must hold an AlbumArtist or the cast throws.
     */
    val viewModel by lazy { factory.create(requireArguments().getSerializable("albumArtist") as AlbumArtist) }
    private val expandedAlbums = MutableStateFlow(setOf<Album>())
    private lateinit var adapter: RecyclerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title is the artist's friendly name, and back clicks go to an
        // ActionClickDispatcher given 4 and this fragment.
        detailToolbar(view, viewModel.albumArtist.friendlyArtistName, ActionClickDispatcher(4, this))
        // For example, albums named B and A with A expanded give the rows A, then A's songs, then
        // B.
        val rows = combine(viewModel.songRepository.getSongs(), expandedAlbums) { songs, expanded ->
            songs.filter { it.toAlbumArtist() == viewModel.albumArtist }.groupBy { it.toAlbum() }.toSortedMap(compareBy { it.name })
                .flatMap { (album, songs) ->
                    listOf(ExpandableAlbumBinder(album, album in expanded, this)) +
                        if (album in expanded) songs.map { SongBinder(it, this) } else emptyList()
                }
        }
        // The rows are already binders, so the mapping passes each one through unchanged.
        adapter = showRows<ViewBinder>(view, rows) { it }
    }

    /**
     * Opens the album's own detail screen, passing it in the "album" argument.
     */
    override fun onAlbumHeaderClick(album: Album, holder: ExpandableAlbumBinder.ViewHolder) =
        findNavController().navigate(R.id.albumDetailFragment, bundleOf("album" to album))

    /**
     * expanded is the flag the header was bound with, so true removes the album and collapses it.
     * The row at position must be a header.
     */
    override fun onAlbumExpand(position: Int, expanded: Boolean) {
        val album = (adapter.items[position] as ExpandableAlbumBinder).album
        expandedAlbums.value = if (expanded) expandedAlbums.value - album else expandedAlbums.value + album
    }

    /**
     * Only the songs of expanded albums are rows, so the queue holds just those, in row order,
     * starting at the clicked song.
     */
    override fun onSongClick(view: View, song: Song) = viewModel.playbackManager.playFrom(adapter, song)
}
