package com.simplecityapps.shuttle.model

/** Where a song or playlist comes from; stored by ordinal in settings and by name in the database. */
enum class MediaProviderType {
    Local, Emby, Jellyfin, Plex;

    companion object {
        fun init(ordinal: Int): MediaProviderType = values()[ordinal]
    }
}
