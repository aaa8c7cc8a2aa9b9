/*
 * Tests MediaDatabase as DatabaseHolder opens it: a fresh schema at version 40, DAO round trips,
 * clearing, migration from version 23 and the fallback for an older unknown version. schema()
 * reduces a database to its version, its sorted table and index names, and the tables
 * playlist_song_join references, for comparison with v40. The migration tests first write song.db
 * with plain SQLite, so the next open has to upgrade it.
 */
package com.simplecityapps.localmediaprovider.local.data.room.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.util.TableInfo
import androidx.test.core.app.ApplicationProvider
import app.database.DatabaseHolder
import com.simplecityapps.localmediaprovider.local.data.room.entity.PlaylistSongJoin
import com.simplecityapps.shuttle.model.MediaProviderType
import com.simplecityapps.shuttle.model.Playlist
import com.simplecityapps.shuttle.model.Song
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Expected result of schema(): version 40, the three tables and four indices in name order,
     * and the join table's foreign keys pointing at playlists and songs.
     */
    private val v40 = listOf(
        40,
        listOf(
            "index_playlist_song_join_playlistId", "index_playlist_song_join_songId", "index_playlist_song_join_sortOrder",
            "index_songs_path", "playlist_song_join", "playlists", "songs"
        ),
        listOf("playlists", "songs")
    )

    // Room refuses database work on the main thread, where Robolectric runs the test.
    private fun <T> background(block: () -> T): T {
        // A new single-thread executor per call, which the finally block shuts down.
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(Callable(block)).get()
        } catch (e: ExecutionException) {
            // Rethrows the block's own failure, so an assertion error inside it surfaces as itself
            // instead of wrapped.
            throw e.cause!!
        } finally {
            executor.shutdown()
        }
    }

    /**
     * Each call goes through DatabaseHolder, so a reopen sees what the previous handle left on
     * disk.
     */
    private fun open() = DatabaseHolder(context).database

    /** Version, the names of the tables and indices, and the tables the join rows reference. */
    private fun schema(db: MediaDatabase) = background {
        val sql = db.openHelper.writableDatabase
        // Keeps only names with the index_ prefix and the three tables, so bookkeeping tables are
        // left out, and orders them by name to match v40.
        val names = sql.query("SELECT name FROM sqlite_master WHERE name LIKE 'index_%' OR name IN ('songs', 'playlists', 'playlist_song_join') ORDER BY name").use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }
        // Referenced tables are sorted, so the order of the foreign key declarations does not
        // matter.
        listOf(sql.version, names, TableInfo.read(sql, "playlist_song_join").foreignKeys.map { it.referenceTable }.sorted())
    }

    private fun song(path: String) = Song("Name", 1, null, 1000, 2020, emptyList(), path, null, listOf("Artist"), "Album", 10, "audio/mpeg", Date(1))

    private fun count(db: MediaDatabase, table: String) = background {
        // The table name is pasted into the SQL in backticks; the tests pass only their fixed
        // names.
        db.openHelper.writableDatabase.query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getInt(0) }
    }

    /** Creates song.db at an older version with the given statements, the way an earlier install left it. */
    private fun oldDatabase(version: Int, vararg statements: String) {
        // Creates the databases directory, which may not exist before any database has been
        // opened.
        context.getDatabasePath("song.db").parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("song.db"), null).use { db ->
            statements.forEach(db::execSQL)
            // Sets SQLite's user_version, which Room reads as the version to migrate from.
            db.version = version
        }
    }

    @Test
    fun freshDatabaseHasTheV40SchemaAndValidatesWhenReopened() {
        val db = open()
        assertEquals(v40, schema(db))
        // Without the identity row, the next open validates the schema and fails on a mismatch.
        background { db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table") }
        db.close()
        assertEquals(v40, schema(open()))
    }

    @Test
    fun daosWriteAndReadBackAndDeletingAPlaylistRemovesItsJoins() {
        val db = open()
        background {
            val songs = listOf(
                song("/a.mp3"),
                song("/b.flac").copy(genres = listOf("Rock", "Pop"), lastPlayed = Date(5), replayGainTrack = -3.5, blacklisted = true, mediaProvider = MediaProviderType.Emby)
            )
            val ids = db.songDao().insert(songs)
            // The returned ids follow input order and are paired back onto the songs. Every field
            // must survive, including genres, dates, replay gain, the blacklist flag and the
            // provider.
            assertEquals(songs.zip(ids) { song, id -> song.copy(id = id) }, db.songDao().getAll())

            val playlist = Playlist("Mix", "Position")
            val playlist2 = playlist.copy(id = db.playlistDao().insert(playlist))
            assertEquals(listOf(playlist2), db.playlistDao().getAll())

            // The sort orders run opposite to id order, so getSongs must follow sortOrder and
            // return the second song first.
            db.playlistSongJoinDao().insert(listOf(PlaylistSongJoin(playlist2.id, ids[1], 0), PlaylistSongJoin(playlist2.id, ids[0], 1)))
            assertEquals(listOf(ids[1], ids[0]), db.playlistSongJoinDao().getSongs(playlist2.id).map { it.id })

            db.playlistDao().delete(playlist2)
            // Deleting the playlist removes its join rows, while both songs remain.
            assertEquals(emptyList<Song>(), db.playlistSongJoinDao().getSongs(playlist2.id))
            assertEquals(2, db.songDao().getAll().size)
        }
    }

    @Test
    fun clearAllTablesEmptiesTheThreeTables() {
        val db = open()
        background {
            val songId = db.songDao().insert(listOf(song("/a.mp3")))[0]
            db.playlistSongJoinDao().insert(listOf(PlaylistSongJoin(db.playlistDao().insert(Playlist("Mix", "Position")), songId, 0)))
            db.clearAllTables()
        }
        // Counted after the block, with each count in its own background call.
        assertEquals(listOf(0, 0, 0), listOf("songs", "playlists", "playlist_song_join").map { count(db, it) })
    }

    @Test
    fun version23MigratesStepByStepTo40KeepingItsRows() {
        oldDatabase(
            23,
            "CREATE TABLE songs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT, path TEXT NOT NULL, duration INTEGER NOT NULL, lastModified INTEGER NOT NULL, blacklisted INTEGER NOT NULL)",
            "CREATE TABLE playlists (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL)",
            "CREATE TABLE playlist_song_join (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, playlistId INTEGER NOT NULL, songId INTEGER NOT NULL, sortOrder INTEGER NOT NULL)",
            "INSERT INTO songs (id, name, path, duration, lastModified, blacklisted) VALUES (7, 'Old', '/old.mp3', 300, 9, 1)",
            "INSERT INTO playlists (id, name) VALUES (3, 'Old list')",
            "INSERT INTO playlist_song_join (playlistId, songId, sortOrder) VALUES (3, 7, 0)"
        )
        val db = open()
        // Opening runs the 17 steps and then validates the result against the v40 schema.
        assertEquals(v40, schema(db))
        // The name, path, duration, lastModified (as Date(9)) and blacklisted keep their version
        // 23 values, and the other fields come back empty, null or 0.
        val song = Song("Old", null, null, 300, null, emptyList(), "/old.mp3", null, emptyList(), null, 0, "", Date(9), blacklisted = true, id = 7)
        assertEquals(listOf(song), background { db.playlistSongJoinDao().getSongs(3) })
        // The playlist's second value reads as an empty string after migration.
        assertEquals(listOf(Playlist("Old list", "", id = 3)), background { db.playlistDao().getAll() })
    }

    @Test
    fun olderUnknownVersionFallsBackToAFreshSchema() {
        // Opening at version 10 drops the old table and its row and builds the version 40 schema
        // afresh.
        oldDatabase(10, "CREATE TABLE songs (id INTEGER PRIMARY KEY, title TEXT)", "INSERT INTO songs (title) VALUES ('Old')")
        val db = open()
        assertEquals(v40, schema(db))
        assertEquals(0, count(db, "songs"))
    }
}
