package com.simplecityapps.shuttle.model

/** One row of the `playlists` table. */
data class Playlist(
    val name: String,
    val sortOrder: String,
    val mediaProvider: MediaProviderType = MediaProviderType.Local,
    val externalId: String? = null,
    val id: Long = 0
)
