package media

import android.net.Uri
import com.simplecityapps.shuttle.model.Song
import java.io.File

class MediaPathProvider(
    val remoteMediaPathProviders: Set<RemoteMediaPathProvider>
) {
    /** Where the player reads the song: its path as a URI (a file, content or http URI), or a plain file path. */
    fun getPath(song: Song): Uri = if (song.path.contains("://")) Uri.parse(song.path) else Uri.fromFile(File(song.path))
}
