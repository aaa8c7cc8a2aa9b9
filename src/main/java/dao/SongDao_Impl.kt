/*
 * Keeps the songs table in step with a provider's scan. insert binds every Song column;
 * insertUpdateAndDelete diffs the provider's stored rows against the new list by path inside one
 * transaction; toSongs turns any cursor over songs columns into Song objects, serving this class's
 * reads and the playlist join query; observeAll re-reads whenever the songs table changes.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import app.database.Converters
import com.simplecityapps.shuttle.model.MediaProviderType
import com.simplecityapps.shuttle.model.Song
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class SongDao_Impl(private val db: RoomDatabase) : SongDao {

    override fun insert(songs: List<Song>): List<Long> = db.runInTransaction(Callable {
        songs.map {
            // An id of 0 is bound through nullif as NULL; each call returns the row id from
            // executeInsert, so ids come back in the order of songs.
            db.write(
                "INSERT INTO `songs` (`name`,`track`,`disc`,`duration`,`year`,`genres`,`path`,`albumArtist`,`artists`,`album`,`size`,`mimeType`,`lastModified`,`playbackPosition`,`playCount`,`lastPlayed`,`lastCompleted`,`blacklisted`,`externalId`,`mediaProvider`,`replayGainTrack`,`replayGainAlbum`,`lyrics`,`grouping`,`bitRate`,`bitDepth`,`sampleRate`,`channelCount`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))",
                it.name, it.track, it.disc, it.duration, it.year, Converters.listToString(it.genres), it.path, it.albumArtist,
                Converters.listToString(it.artists), it.album, it.size, it.mimeType, Converters.dateToLong(it.lastModified),
                it.playbackPosition, it.playCount, Converters.dateToLong(it.lastPlayed), Converters.dateToLong(it.lastCompleted),
                it.blacklisted, it.externalId, it.mediaProvider.name, it.replayGainTrack, it.replayGainAlbum, it.lyrics,
                it.grouping, it.bitRate, it.bitDepth, it.sampleRate, it.channelCount, it.id
            )
        }
    })

    override fun insertUpdateAndDelete(songs: List<Song>, mediaProvider: MediaProviderType): Triple<Int, Int, Int> =
        db.runInTransaction(Callable {
            // associateBy keeps the last row for a path, so if two stored rows share one, the
            // earlier row is neither updated nor deleted.
            val stored = db.query("SELECT * FROM `songs` WHERE `mediaProvider` = ?", arrayOf(mediaProvider.name)).toSongs().associateBy { it.path }
            val inserts = songs.filter { it.path !in stored }
            // Example: stored /a.mp3 of size 100 and new /a.mp3 of size 120 yields (new song,
            // stored id); equal size and lastModified yields nothing.
            val updates = songs.mapNotNull { song ->
                stored[song.path]?.takeIf { it.size != song.size || it.lastModified != song.lastModified }?.let { song to it.id }
            }
            val paths = songs.map { it.path }.toSet()
            // A stored /b.mp3 missing from songs is deleted; an empty songs list deletes all of
            // the provider's stored songs.
            val deletes = stored.values.filter { it.path !in paths }
            // insert's own transaction nests in this one, so a failing insert rolls back the whole
            // sync.
            insert(inserts)
            // Only metadata columns are rewritten; path, play count, playback position, last
            // played and completed, blacklisting, external id, lyrics, grouping and audio format
            // columns keep their stored values.
            updates.forEach { (it, id) ->
                db.write(
                    "UPDATE `songs` SET `name` = ?, `track` = ?, `disc` = ?, `duration` = ?, `year` = ?, `genres` = ?, `albumArtist` = ?, `artists` = ?, `album` = ?, `size` = ?, `mimeType` = ?, `lastModified` = ?, `replayGainTrack` = ?, `replayGainAlbum` = ? WHERE `id` = ?",
                    it.name, it.track, it.disc, it.duration, it.year, Converters.listToString(it.genres), it.albumArtist,
                    Converters.listToString(it.artists), it.album, it.size, it.mimeType, Converters.dateToLong(it.lastModified),
                    it.replayGainTrack, it.replayGainAlbum, id
                )
            }
            deletes.forEach { db.write("DELETE FROM `songs` WHERE `id` = ?", it.id) }
            // Counts of songs acted on: 3 new, 1 changed and 2 gone give (3, 1, 2).
            Triple(inserts.size, updates.size, deletes.size)
        })

    override fun getAll(): List<Song> = db.query("SELECT * FROM `songs`", null).toSongs()

    override fun observeAll(): Flow<List<Song>> = db.observe(arrayOf("songs")) { getAll() }
}

/** Reads every row of a cursor over `songs` columns, then closes it. */
internal fun Cursor.toSongs(): List<Song> = use {
    fun index(column: String) = getColumnIndexOrThrow(column)
    fun string(column: String) = getString(index(column))
    // A NULL column yields null, so optional fields stay unset; required ones are forced with !!
    // and throw on NULL.
    fun long(column: String) = index(column).let { if (isNull(it)) null else getLong(it) }
    fun int(column: String) = long(column)?.toInt()
    fun double(column: String) = index(column).let { if (isNull(it)) null else getDouble(it) }
    generateSequence {
        if (!moveToNext()) null else Song(
            string("name"), int("track"), int("disc"), int("duration")!!, int("year"),
            Converters.stringToList(string("genres")), string("path"), string("albumArtist"),
            Converters.stringToList(string("artists")), string("album"), long("size")!!, string("mimeType"),
            Converters.longToDate(long("lastModified"))!!, int("playbackPosition")!!, int("playCount")!!,
            Converters.longToDate(long("lastPlayed")), Converters.longToDate(long("lastCompleted")),
            long("blacklisted") != 0L, string("externalId"), MediaProviderType.valueOf(string("mediaProvider")),
            double("replayGainTrack"), double("replayGainAlbum"), string("lyrics"), string("grouping"),
            int("bitRate"), int("bitDepth"), int("sampleRate"), int("channelCount"), long("id")!!
        )
    }.toList()
}
