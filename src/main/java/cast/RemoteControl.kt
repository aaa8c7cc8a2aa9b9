/*
 * Holds the playback manager, context, HTTP server, local playback and media-path provider as
 * properties, with no behaviour of its own.
 */
package cast

import android.content.Context
import com.simplecityapps.playback.PlaybackManager
import localplayback.LocalPlayback
import media.MediaPathProvider

class RemoteControl(
    val playbackManager: PlaybackManager,
    val context: Context,
    val httpServer: HttpServer,
    val playback: LocalPlayback,
    val mediaPathProvider: MediaPathProvider
)
