/*
 * Builds one Room Migration per version from 23 to 40 through step. Only the last step has a body:
 * it calls rebuild for each table of V40_TABLES, then runs each V40_INDICES statement. rebuild
 * creates a `_new` table and copies the old rows across with one INSERT … SELECT built from both
 * tables' column lists. It then drops the old table and renames the new one into its place.
 */
package com.simplecityapps.localmediaprovider.local.data.room.migrations

import androidx.room.ColumnInfo
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.simplecityapps.shuttle.model.MediaProviderType

// Steps 23→39 keep the schema as it is; 39→40 rebuilds the three tables to the v40 shape that
// MediaDatabase_Impl creates and validates, keeping the data of every column both shapes share.

private fun step(from: Int, body: (SupportSQLiteDatabase) -> Unit = {}): Migration = object : Migration(from, from + 1) {
    // With the default body this does nothing, so only the version number moves on.
    override fun migrate(db: SupportSQLiteDatabase) = body(db)
}

/**
 * linkedMapOf keeps insertion order, so songs and playlists are rebuilt before playlist_song_join,
 * whose foreign keys name them.
 */
private val V40_TABLES = linkedMapOf(
    "songs" to "(`name` TEXT, `track` INTEGER, `disc` INTEGER, `duration` INTEGER NOT NULL, `year` INTEGER, `genres` TEXT NOT NULL, `path` TEXT NOT NULL, `albumArtist` TEXT, `artists` TEXT NOT NULL, `album` TEXT, `size` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `playbackPosition` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `lastPlayed` INTEGER, `lastCompleted` INTEGER, `blacklisted` INTEGER NOT NULL, `externalId` TEXT, `mediaProvider` TEXT NOT NULL, `replayGainTrack` REAL, `replayGainAlbum` REAL, `lyrics` TEXT, `grouping` TEXT, `bitRate` INTEGER, `bitDepth` INTEGER, `sampleRate` INTEGER, `channelCount` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
    "playlists" to "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `sortOrder` TEXT NOT NULL, `mediaProvider` TEXT NOT NULL, `externalId` TEXT)",
    "playlist_song_join" to "(`playlistId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`playlistId`) REFERENCES `playlists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `songs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
)

/**
 * The `_new` tables are created without indices, and dropping a table drops its own, so these run
 * after all rebuilds. The unique path index fails the step if two copied songs share a path.
 */
private val V40_INDICES = listOf(
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_songs_path` ON `songs` (`path`)",
    "CREATE INDEX IF NOT EXISTS `index_playlist_song_join_playlistId` ON `playlist_song_join` (`playlistId`)",
    "CREATE INDEX IF NOT EXISTS `index_playlist_song_join_songId` ON `playlist_song_join` (`songId`)",
    "CREATE INDEX IF NOT EXISTS `index_playlist_song_join_sortOrder` ON `playlist_song_join` (`sortOrder`)"
)

/**
 * A NOT NULL column the old table lacks or holds null in gets 0, '' or, for mediaProvider, the
 * local provider (rows older than the column came from local files); an old table without `id`
 * gets new ids.
 */
private fun rebuild(db: SupportSQLiteDatabase, table: String, columns: String) {
    db.execSQL("CREATE TABLE `${table}_new` $columns")
    val old = TableInfo.read(db, table).columns.keys
    // No columns means the table is absent, so the new table is only renamed into place.
    if (old.isNotEmpty()) {
        // `new` is iterated twice below, once for the name list and once for the value list, and
        // both follow the same order.
        val new = TableInfo.read(db, "${table}_new").columns.values
        val args = mutableListOf<Any>()
        val values = new.map { column ->
            val value = if (column.name in old) "`${column.name}`" else "NULL"
            when {
                // The primary key is tested before the NOT NULL defaults, so a missing `id` stays
                // NULL instead of becoming 0 for every row.
                !column.notNull || column.primaryKeyPosition > 0 -> value
                // The ? is bound from args to "Local". For example, an old songs row with no
                // mediaProvider is stored as Local.
                column.name == "mediaProvider" -> "COALESCE($value, ?)".also { args += MediaProviderType.Local.name }
                column.affinity == ColumnInfo.TEXT -> "COALESCE($value, '')"
                else -> "COALESCE($value, 0)"
            }
        }
        // For example, an old playlists table with only id and name gives SELECT `id`,
        // COALESCE(`name`, ''), COALESCE(NULL, ''), COALESCE(NULL, ?), NULL.
        db.execSQL("INSERT INTO `${table}_new` (${new.joinToString { "`${it.name}`" }}) SELECT ${values.joinToString()} FROM `$table`", args.toTypedArray())
        // The old table is dropped only after its rows are copied.
        db.execSQL("DROP TABLE `$table`")
    }
    db.execSQL("ALTER TABLE `${table}_new` RENAME TO `$table`")
}

val MIGRATION_23_24 = step(23)
val MIGRATION_24_25 = step(24)
val MIGRATION_25_26 = step(25)
val MIGRATION_26_27 = step(26)
val MIGRATION_27_28 = step(27)
val MIGRATION_28_29 = step(28)
val MIGRATION_29_30 = step(29)
val MIGRATION_30_31 = step(30)
val MIGRATION_31_32 = step(31)
val MIGRATION_32_33 = step(32)
val MIGRATION_33_34 = step(33)
val MIGRATION_34_35 = step(34)
val MIGRATION_35_36 = step(35)
val MIGRATION_36_37 = step(36)
val MIGRATION_37_38 = step(37)
val MIGRATION_38_39 = step(38)
val MIGRATION_39_40 = step(39) { db ->
    V40_TABLES.forEach { (table, columns) -> rebuild(db, table, columns) }
    V40_INDICES.forEach(db::execSQL)
}
