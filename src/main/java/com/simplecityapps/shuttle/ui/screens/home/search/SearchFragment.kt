/*
 * Combines the album repository's flow with the trimmed query text and shows the filtered albums
 * as SearchAlbumBinder rows. A click opens the album's detail screen, and a long click offers to
 * add the album to a playlist.
 */
package com.simplecityapps.shuttle.ui.screens.home.search

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.shuttle.model.Album
import com.simplecityapps.shuttle.ui.common.showRows
import com.simplecityapps.shuttle.ui.screens.library.albums.AlbumBinder
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistData
import com.simplecityapps.shuttle.ui.screens.playlistmenu.PlaylistMenu
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import search.SearchViewModel

// The albums whose name or artist holds the typed text.
class SearchFragment : Hilt_SearchFragment(R.layout.fragment_search), AlbumBinder.Listener {
    lateinit var viewModel: SearchViewModel
    lateinit var playlistMenu: PlaylistMenu
    lateinit var artworkImageLoader: ArtworkImageLoader
    /**
     * The query starts empty, so no albums show until something is typed.
     */
    private val query = MutableStateFlow("")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Trimming makes whitespace alone count as empty, so "  " shows nothing and " abba "
        // searches for "abba".
        ViewCompat.requireViewById<EditText>(view, R.id.searchField).doAfterTextChanged { query.value = it.toString().trim() }
        // The list is filtered again whenever either the albums or the query change. Case is
        // ignored, so "beat" matches the name "The Beatles", and a null artist name never matches.
        val albums = combine(viewModel.albumRepository.getAlbums(), query) { albums, query ->
            if (query.isEmpty()) emptyList() else albums.filter { album ->
                listOf(album.name, album.friendlyArtistName).any { it?.contains(query, ignoreCase = true) == true }
            }
        }
        showRows(view, albums) { SearchAlbumBinder(it, this) }
    }

    /**
     * The album is passed in the "album" argument of the albumDetailFragment destination.
     */
    override fun onAlbumClick(view: View, album: Album) = findNavController().navigate(R.id.albumDetailFragment, bundleOf("album" to album))

    /**
     * Offers just this one album to the playlist menu.
     */
    override fun onAlbumLongClick(album: Album, holder: ViewBinder.ViewHolder) = playlistMenu.addToPlaylist(this, PlaylistData.Albums(listOf(album)))
}
