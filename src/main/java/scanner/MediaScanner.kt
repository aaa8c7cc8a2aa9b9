package scanner

import android.content.ContentResolver
import android.content.Context
import androidx.documentfile.provider.DocumentFile
import com.simplecityapps.ktaglib.KTagLib
import com.simplecityapps.shuttle.model.Song
import java.io.File
import java.util.Date

// The local media provider: the songs in the folders the user chose, read from their tags.
class MediaScanner(
    val context: Context,
    val kTagLib: KTagLib,
    val fileScanner: FileScanner
) {
    /**
     * Every audio file under the chosen folders (the trees whose read permission the app keeps) as a song;
     * [onProgress] gets each one as it's read. Throws when a folder or a file can't be read.
     */
    fun scan(onProgress: (progress: Int, total: Int, song: Song) -> Unit): List<Song> {
        val files = context.contentResolver.persistedUriPermissions.filter { it.isReadPermission }.flatMap {
            // A tree from the storage access framework; a plain folder (file Uri) is read as it is.
            val tree = if (it.uri.scheme == ContentResolver.SCHEME_FILE) DocumentFile.fromFile(File(it.uri.path!!))
            else DocumentFile.fromTreeUri(context, it.uri)!!
            fileScanner.getAudioFiles(tree)
        }
        return files.mapIndexed { index, file -> readSong(file).also { onProgress(index + 1, files.size, it) } }
    }

    /** A file the tag library can't read, or one without tags, is still a song, named after the file. */
    fun readSong(file: DocumentFile): Song {
        val fileName = file.name.orEmpty()
        val metadata = context.contentResolver.openInputStream(file.uri)!!.use { kTagLib.getMetadata(it, fileName) }
        val tags = metadata?.propertyMap.orEmpty()
        fun first(key: String) = tags[key]?.firstOrNull()
        // "3/12" holds the number and the count; "-6.5 dB" the gain.
        fun number(key: String) = first(key)?.substringBefore('/')?.trim()?.toIntOrNull()
        fun gain(key: String) = first(key)?.substringBefore("dB")?.trim()?.toDoubleOrNull()
        return Song(
            name = first("TITLE") ?: fileName.substringBeforeLast('.'),
            track = number("TRACKNUMBER"),
            disc = number("DISCNUMBER"),
            duration = metadata?.duration ?: 0,
            year = first("DATE")?.take(4)?.toIntOrNull(),
            genres = tags["GENRE"].orEmpty(),
            path = file.uri.toString(),
            albumArtist = first("ALBUMARTIST"),
            artists = tags["ARTIST"].orEmpty(),
            album = first("ALBUM"),
            size = file.length(),
            mimeType = file.type ?: "audio/*",
            lastModified = Date(file.lastModified()),
            replayGainTrack = gain("REPLAYGAIN_TRACK_GAIN"),
            replayGainAlbum = gain("REPLAYGAIN_ALBUM_GAIN")
        )
    }
}
