package com.simplecityapps.shuttle.model

import java.io.Serializable

/** Serializable so it can travel as a navigation argument. */
data class AlbumArtist(val name: String?, val friendlyArtistName: String?) : Serializable

/** The artist a song's album is grouped under (see toAlbum). */
fun Song.toAlbumArtist() = AlbumArtist(albumArtist, albumArtist ?: artists.joinToString(", "))
