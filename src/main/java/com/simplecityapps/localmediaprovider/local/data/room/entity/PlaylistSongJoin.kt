package com.simplecityapps.localmediaprovider.local.data.room.entity

/** One row of the `playlist_song_join` table: a song's place in a playlist. */
data class PlaylistSongJoin(val playlistId: Long, val songId: Long, val sortOrder: Int, val id: Long = 0)
