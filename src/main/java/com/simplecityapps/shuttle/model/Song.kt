package com.simplecityapps.shuttle.model

import java.util.Date

/** One row of the `songs` table. */
data class Song(
    val name: String?,
    val track: Int?,
    val disc: Int?,
    val duration: Int,
    val year: Int?,
    val genres: List<String>,
    val path: String,
    val albumArtist: String?,
    val artists: List<String>,
    val album: String?,
    val size: Long,
    val mimeType: String,
    val lastModified: Date,
    val playbackPosition: Int = 0,
    val playCount: Int = 0,
    val lastPlayed: Date? = null,
    val lastCompleted: Date? = null,
    val blacklisted: Boolean = false,
    val externalId: String? = null,
    val mediaProvider: MediaProviderType = MediaProviderType.Local,
    val replayGainTrack: Double? = null,
    val replayGainAlbum: Double? = null,
    val lyrics: String? = null,
    val grouping: String? = null,
    val bitRate: Int? = null,
    val bitDepth: Int? = null,
    val sampleRate: Int? = null,
    val channelCount: Int? = null,
    val id: Long = 0
)
