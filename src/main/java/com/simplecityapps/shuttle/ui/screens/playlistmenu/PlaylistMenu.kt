/*
 * Adds songs to a playlist from any fragment. addToPlaylist shows the existing playlists plus a
 * final new-playlist entry. Picking a playlist appends to it; picking the last entry asks for a
 * name and creates one. Every repository call runs in the fragment's lifecycleScope. songs()
 * resolves the PlaylistData to actual songs only once a choice is made.
 */
package com.simplecityapps.shuttle.ui.screens.playlistmenu

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.model.Playlist
import com.simplecityapps.shuttle.model.Song
import com.simplecityapps.shuttle.model.toAlbum
import genre.GenreRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import playlist.PlaylistRepository
import prefs.GeneralPreferenceManager
import queue.QueueManager
import song.SongRepository

class PlaylistMenu(
    val context: Context,
    val playlistRepository: PlaylistRepository,
    val songRepository: SongRepository,
    val genreRepository: GenreRepository,
    val queueManager: QueueManager,
    val preferenceManager: GeneralPreferenceManager
) {
    /** Lists the playlists, and a new one, over the fragment; the one picked gets the data's songs. */
    fun addToPlaylist(fragment: Fragment, playlistData: PlaylistData) {
        fragment.lifecycleScope.launch {
            // Takes only the first emission of the playlist flow, so later changes do not update a
            // dialog that is already open.
            val playlists = playlistRepository.getPlaylists().first()
            // The new-playlist label is appended last, so index playlists.size means create. With
            // 3 playlists, for example, which = 3 opens the name dialog.
            val names = playlists.map { it.name } + fragment.getString(R.string.new_playlist)
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.add_to_playlist)
                .setItems(names.toTypedArray()) { _, which ->
                    if (which < playlists.size) add(fragment, playlists[which], playlistData) else create(fragment, playlistData)
                }
                .show()
        }
    }

    private fun create(fragment: Fragment, playlistData: PlaylistData) {
        // The EditText is the dialog's only content. Its text is read only when OK is pressed, and
        // an empty name is passed on as it is.
        val name = EditText(fragment.requireContext()).apply { setHint(R.string.playlist_name) }
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.new_playlist)
            .setView(name)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                fragment.lifecycleScope.launch { playlistRepository.createPlaylist(name.text.toString(), songs(playlistData)) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun add(fragment: Fragment, playlist: Playlist, playlistData: PlaylistData) {
        fragment.lifecycleScope.launch { playlistRepository.addToPlaylist(playlist, songs(playlistData)) }
    }

    /**
     * For albums, the whole library is loaded once and songs are kept when toAlbum() equals the
     * album. For genres, the repository is queried once per genre. Songs that appear under several
     * albums or genres are not de-duplicated.
     */
    private suspend fun songs(playlistData: PlaylistData): List<Song> = when (playlistData) {
        is PlaylistData.Songs -> playlistData.data
        // Each album's songs in the album screen's order: by disc, then track.
        is PlaylistData.Albums -> songRepository.getSongs().first().let { songs ->
            playlistData.data.flatMap { album -> songs.filter { it.toAlbum() == album }.sortedWith(compareBy({ it.disc }, { it.track })) }
        }
        is PlaylistData.Genres -> playlistData.data.flatMap { genreRepository.getSongsForGenre(it).first() }
    }
}
