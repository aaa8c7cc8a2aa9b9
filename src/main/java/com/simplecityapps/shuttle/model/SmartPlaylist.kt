package com.simplecityapps.shuttle.model

/** A playlist made from the songs table's own columns. */
enum class SmartPlaylist(val title: String) {
    RecentlyAdded("最近添加") {
        override fun songs(songs: List<Song>) = songs.sortedByDescending { it.lastModified }
    },
    MostPlayed("最常播放") {
        override fun songs(songs: List<Song>) = songs.filter { it.playCount > 0 }.sortedByDescending { it.playCount }
    };

    /** This playlist's songs, picked from all the songs. */
    abstract fun songs(songs: List<Song>): List<Song>
}
