package local

import android.content.Context
import dao.PlaylistDao
import dao.PlaylistSongJoinDao
import kotlinx.coroutines.CoroutineScope
import playlist.PlaylistRepository

class LocalPlaylistRepository(
    val context: Context,
    val scope: CoroutineScope,
    val playlistDao: PlaylistDao,
    val playlistSongJoinDao: PlaylistSongJoinDao
) : PlaylistRepository
