package com.simplecityapps.shuttle.ui.screens.playlistmenu

import android.content.Context
import genre.GenreRepository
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
)
