package com.simplecityapps.shuttle.model

import java.io.Serializable

/** One row of the `playlists` table; Serializable so it can travel as a navigation argument. */
data class Playlist(
    val name: String,
    val sortOrder: String,
    val mediaProvider: MediaProviderType = MediaProviderType.Local,
    val externalId: String? = null,
    val id: Long = 0
) : Serializable
