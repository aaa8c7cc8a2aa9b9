package com.simplecityapps.shuttle.model

import java.io.Serializable

/** Serializable so it can travel as a navigation argument. */
data class Album(val name: String?, val albumArtist: String?, val friendlyArtistName: String?) : Serializable

/** The album a song is grouped under: its album by its album artist, or by its artists where it has none. */
fun Song.toAlbum() = Album(album, albumArtist, albumArtist ?: artists.joinToString(", "))
