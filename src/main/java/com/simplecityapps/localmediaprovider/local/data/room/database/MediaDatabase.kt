package com.simplecityapps.localmediaprovider.local.data.room.database

import androidx.room.RoomDatabase
import dao.PlaylistDao
import dao.PlaylistSongJoinDao
import dao.SongDao

/** The songs database; Room loads MediaDatabase_Impl beside it by name. */
abstract class MediaDatabase : RoomDatabase() {
    abstract fun songDao(): SongDao

    abstract fun playlistDao(): PlaylistDao

    abstract fun playlistSongJoinDao(): PlaylistSongJoinDao
}
