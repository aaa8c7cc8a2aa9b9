/*
 * Room database implementation over three tables: songs, playlists, and playlist_song_join, which
 * links the two and carries an integer ordering. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops, opens and validates this schema at version 40, and then wraps it in a
 * SupportSQLiteOpenHelper from the configured factory. When a connection opens, the delegate
 * stores the database, enables foreign keys and starts the invalidation tracker, which watches the
 * same three tables. Each DAO getter builds its DAO once per database instance, and clearAllTables
 * empties every table inside one transaction.
 */
package com.simplecityapps.localmediaprovider.local.data.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.PlaylistDao;
import dao.PlaylistDao_Impl;
import dao.PlaylistSongJoinDao;
import dao.PlaylistSongJoinDao_Impl;
import dao.SongDao;
import dao.SongDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MediaDatabase_Impl extends MediaDatabase {

    /**
     * Volatile, so the unlocked read in songDao() sees either null or a fully constructed DAO.
     */
    public volatile SongDao_Impl songDao;

    /**
     * Cached playlist DAO, built on the first call to playlistDao() and volatile for the same
     * reason as songDao.
     */
    public volatile PlaylistDao_Impl playlistDao;

    /**
     * Cached join-table DAO, built on the first call to playlistSongJoinDao() and volatile for the
     * same reason.
     */
    public volatile PlaylistSongJoinDao_Impl playlistSongJoinDao;

    /**
     * Gives the anonymous delegate access to the inherited callback list. All three callbacksFor
     * methods return that same list, and every caller null-checks it.
     */
    public static List<? extends RoomDatabase.Callback> callbacksForDrop(MediaDatabase_Impl this$0) {
        return this$0.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> callbacksForCreate(MediaDatabase_Impl this$0) {
        return this$0.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> callbacksForOpen(MediaDatabase_Impl this$0) {
        return this$0.mCallbacks;
    }

    /**
     * Called first in onOpen, so the stored database reference points at the opened connection
     * before the tracker and callbacks use it.
     */
    public static void setDatabase(MediaDatabase_Impl this$0, SupportSQLiteDatabase _db) {
        this$0.mDatabase = _db;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate carries schema version 40. On later opens, Room checks the two hash strings
        // after the delegate against the identity hash stored in room_master_table and refuses to
        // open the database on a mismatch.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(40) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `songs` (`name` TEXT, `track` INTEGER, `disc` INTEGER, `duration` INTEGER NOT NULL, `year` INTEGER, `genres` TEXT NOT NULL, `path` TEXT NOT NULL, `albumArtist` TEXT, `artists` TEXT NOT NULL, `album` TEXT, `size` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `playbackPosition` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `lastPlayed` INTEGER, `lastCompleted` INTEGER, `blacklisted` INTEGER NOT NULL, `externalId` TEXT, `mediaProvider` TEXT NOT NULL, `replayGainTrack` REAL, `replayGainAlbum` REAL, `lyrics` TEXT, `grouping` TEXT, `bitRate` INTEGER, `bitDepth` INTEGER, `sampleRate` INTEGER, `channelCount` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The unique index allows at most one songs row per path, so a second insert with
                // the same path fails unless that statement handles the conflict.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_songs_path` ON `songs` (`path`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `sortOrder` TEXT NOT NULL, `mediaProvider` TEXT NOT NULL, `externalId` TEXT)");
                // Deleting a playlist or a song also removes its join rows, but only while foreign
                // keys are enabled, which onOpen does for each connection.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_song_join` (`playlistId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`playlistId`) REFERENCES `playlists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `songs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Each foreign-key column and sortOrder gets a non-unique index. No unique
                // constraint covers playlistId with songId, so one song may appear several times
                // in a playlist.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_song_join_playlistId` ON `playlist_song_join` (`playlistId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_song_join_songId` ON `playlist_song_join` (`songId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_song_join_sortOrder` ON `playlist_song_join` (`sortOrder`)");
                // room_master_table holds the schema identity hash. INSERT OR REPLACE under a
                // fixed id keeps exactly one row there, even if this method runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c068420d607951628b8a28af1b5c7961')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                // Drops all three tables and then tells every registered callback about the
                // destructive migration, passing the same database.
                _db.execSQL("DROP TABLE IF EXISTS `songs`");
                _db.execSQL("DROP TABLE IF EXISTS `playlists`");
                _db.execSQL("DROP TABLE IF EXISTS `playlist_song_join`");
                List<? extends RoomDatabase.Callback> callbacks = MediaDatabase_Impl.callbacksForDrop(MediaDatabase_Impl.this);
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(@NonNull SupportSQLiteDatabase _db) {
                // Only forwards to the callbacks, because the tables were already made in
                // createAllTables.
                List<? extends RoomDatabase.Callback> callbacks = MediaDatabase_Impl.callbacksForCreate(MediaDatabase_Impl.this);
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(@NonNull SupportSQLiteDatabase _db) {
                MediaDatabase_Impl.setDatabase(MediaDatabase_Impl.this, _db);
                // SQLite starts each connection with foreign keys off, so without this the ON
                // DELETE CASCADE rules on playlist_song_join would never run.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Runs after setDatabase so the tracker is set up on the connection that was just
                // opened.
                MediaDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> callbacks = MediaDatabase_Impl.callbacksForOpen(MediaDatabase_Impl.this);
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers from the database before migrations run against it.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // Sized for the 29 songs columns. Each Column gives the name, SQL type, a not-null
                // flag and a primary-key position, which is 1 for id and 0 for every other column.
                HashMap<String, TableInfo.Column> _columnsSongs = new HashMap<>(29);
                _columnsSongs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsSongs.put("track", new TableInfo.Column("track", "INTEGER", false, 0, null, 1));
                _columnsSongs.put("disc", new TableInfo.Column("disc", "INTEGER", false, 0, null, 1));
                // duration is NOT NULL in createAllTables, so its flag here is true. A live table
                // where duration allows null would fail validation.
                _columnsSongs.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsSongs.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
                _columnsSongs.put("genres", new TableInfo.Column("genres", "TEXT", true, 0, null, 1));
                _columnsSongs.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsSongs.put("albumArtist", new TableInfo.Column("albumArtist", "TEXT", false, 0, null, 1));
                _columnsSongs.put("artists", new TableInfo.Column("artists", "TEXT", true, 0, null, 1));
                _columnsSongs.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, 1));
                _columnsSongs.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsSongs.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
                _columnsSongs.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
                _columnsSongs.put("playbackPosition", new TableInfo.Column("playbackPosition", "INTEGER", true, 0, null, 1));
                _columnsSongs.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, null, 1));
                _columnsSongs.put("lastPlayed", new TableInfo.Column("lastPlayed", "INTEGER", false, 0, null, 1));
                _columnsSongs.put("lastCompleted", new TableInfo.Column("lastCompleted", "INTEGER", false, 0, null, 1));
                _columnsSongs.put("blacklisted", new TableInfo.Column("blacklisted", "INTEGER", true, 0, null, 1));
                _columnsSongs.put("externalId", new TableInfo.Column("externalId", "TEXT", false, 0, null, 1));
                _columnsSongs.put("mediaProvider", new TableInfo.Column("mediaProvider", "TEXT", true, 0, null, 1));
                _columnsSongs.put("replayGainTrack", new TableInfo.Column("replayGainTrack", "REAL", false, 0, null, 1));
                _columnsSongs.put("replayGainAlbum", new TableInfo.Column("replayGainAlbum", "REAL", false, 0, null, 1));
                _columnsSongs.put("lyrics", new TableInfo.Column("lyrics", "TEXT", false, 0, null, 1));
                _columnsSongs.put("grouping", new TableInfo.Column("grouping", "TEXT", false, 0, null, 1));
                _columnsSongs.put("bitRate", new TableInfo.Column("bitRate", "INTEGER", false, 0, null, 1));
                _columnsSongs.put("bitDepth", new TableInfo.Column("bitDepth", "INTEGER", false, 0, null, 1));
                _columnsSongs.put("sampleRate", new TableInfo.Column("sampleRate", "INTEGER", false, 0, null, 1));
                _columnsSongs.put("channelCount", new TableInfo.Column("channelCount", "INTEGER", false, 0, null, 1));
                _columnsSongs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSongs = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSongs = new HashSet<>(1);
                // The path index must exist, be unique and be ascending, matching index_songs_path
                // from createAllTables.
                _indicesSongs.add(new TableInfo.Index("index_songs_path", true, Arrays.asList("path"), Arrays.asList("ASC")));
                TableInfo _infoSongs = new TableInfo("songs", _columnsSongs, _foreignKeysSongs, _indicesSongs);
                TableInfo _existingSongs = TableInfo.read(_db, "songs");
                if (!_infoSongs.equals(_existingSongs)) {
                    return new RoomOpenHelper.ValidationResult(false, "songs(com.simplecityapps.localmediaprovider.local.data.room.entity.SongData).\n Expected:\n" + _infoSongs + "\n Found:\n" + _existingSongs);
                }
                // playlists has no foreign keys or indexes, and its sortOrder is TEXT, unlike the
                // INTEGER sortOrder in playlist_song_join.
                HashMap<String, TableInfo.Column> _columnsPlaylists = new HashMap<>(5);
                _columnsPlaylists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlaylists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPlaylists.put("sortOrder", new TableInfo.Column("sortOrder", "TEXT", true, 0, null, 1));
                _columnsPlaylists.put("mediaProvider", new TableInfo.Column("mediaProvider", "TEXT", true, 0, null, 1));
                _columnsPlaylists.put("externalId", new TableInfo.Column("externalId", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPlaylists = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPlaylists = new HashSet<>(0);
                TableInfo _infoPlaylists = new TableInfo("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists);
                TableInfo _existingPlaylists = TableInfo.read(_db, "playlists");
                if (!_infoPlaylists.equals(_existingPlaylists)) {
                    return new RoomOpenHelper.ValidationResult(false, "playlists(com.simplecityapps.localmediaprovider.local.data.room.entity.PlaylistData).\n Expected:\n" + _infoPlaylists + "\n Found:\n" + _existingPlaylists);
                }
                HashMap<String, TableInfo.Column> _columnsPlaylist_song_join = new HashMap<>(4);
                _columnsPlaylist_song_join.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
                _columnsPlaylist_song_join.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
                _columnsPlaylist_song_join.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                _columnsPlaylist_song_join.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist_song_join = new HashSet<>(2);
                // Arguments are the referenced table, the on-delete action, the on-update action,
                // the local columns and the referenced columns. Both keys cascade on delete, as
                // declared in createAllTables.
                _foreignKeysPlaylist_song_join.add(new TableInfo.ForeignKey("playlists", "CASCADE", "NO ACTION", Arrays.asList("playlistId"), Arrays.asList("id")));
                _foreignKeysPlaylist_song_join.add(new TableInfo.ForeignKey("songs", "CASCADE", "NO ACTION", Arrays.asList("songId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> _indicesPlaylist_song_join = new HashSet<>(3);
                _indicesPlaylist_song_join.add(new TableInfo.Index("index_playlist_song_join_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
                _indicesPlaylist_song_join.add(new TableInfo.Index("index_playlist_song_join_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
                _indicesPlaylist_song_join.add(new TableInfo.Index("index_playlist_song_join_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
                TableInfo _infoPlaylist_song_join = new TableInfo("playlist_song_join", _columnsPlaylist_song_join, _foreignKeysPlaylist_song_join, _indicesPlaylist_song_join);
                TableInfo _existingPlaylist_song_join = TableInfo.read(_db, "playlist_song_join");
                if (!_infoPlaylist_song_join.equals(_existingPlaylist_song_join)) {
                    return new RoomOpenHelper.ValidationResult(false, "playlist_song_join(com.simplecityapps.localmediaprovider.local.data.room.entity.PlaylistSongJoin).\n Expected:\n" + _infoPlaylist_song_join + "\n Found:\n" + _existingPlaylist_song_join);
                }
                // Reached only when all three tables matched, so the open proceeds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c068420d607951628b8a28af1b5c7961", "ed9d960c300fbb858e1c5144e3b0b5a0");
        // The helper takes its context and name from the configuration and uses the RoomOpenHelper
        // as its callback, so create, upgrade and open all pass through the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and the tracker
        // watches only the three named tables.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "songs", "playlists", "playlist_song_join");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Defers foreign-key checks until commit, so deleting songs and playlists before their
            // join rows doesn't fail partway. By commit, all three tables are empty.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `songs`");
            _db.execSQL("DELETE FROM `playlists`");
            _db.execSQL("DELETE FROM `playlist_song_join`");
            // Without this call, endTransaction rolls back all three deletes.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if the transaction failed. A full WAL checkpoint moves pending pages into
            // the main file, and VACUUM then shrinks it, but only when no outer transaction is
            // still open, because SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list because none of them needs a type converter.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(PlaylistSongJoinDao.class, Collections.emptyList());
        _typeConvertersMap.put(PlaylistDao.class, Collections.emptyList());
        _typeConvertersMap.put(SongDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migration specs or auto migrations, so both methods return new empty
        // collections.
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final SongDao songDao() {
        SongDao_Impl songDao;
        if (this.songDao != null) {
            return this.songDao;
        }
        synchronized (this) {
            if (this.songDao == null) {
                this.songDao = new SongDao_Impl(this);
            }
            // Read inside the lock, so the result is the instance this thread or a racing thread
            // just stored.
            songDao = this.songDao;
        }
        return songDao;
    }

    /**
     * Same double-checked pattern as songDao(), for the playlist DAO.
     */
    @Override
    public final PlaylistDao playlistDao() {
        PlaylistDao_Impl playlistDao;
        if (this.playlistDao != null) {
            return this.playlistDao;
        }
        synchronized (this) {
            if (this.playlistDao == null) {
                this.playlistDao = new PlaylistDao_Impl(this);
            }
            playlistDao = this.playlistDao;
        }
        return playlistDao;
    }

    /**
     * Same double-checked pattern as songDao(), for the playlist-song join DAO.
     */
    @Override
    public final PlaylistSongJoinDao playlistSongJoinDao() {
        PlaylistSongJoinDao_Impl playlistSongJoinDao;
        if (this.playlistSongJoinDao != null) {
            return this.playlistSongJoinDao;
        }
        synchronized (this) {
            if (this.playlistSongJoinDao == null) {
                this.playlistSongJoinDao = new PlaylistSongJoinDao_Impl(this);
            }
            playlistSongJoinDao = this.playlistSongJoinDao;
        }
        return playlistSongJoinDao;
    }
}
