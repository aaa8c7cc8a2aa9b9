/*
 * Only holds the PlaybackManager and PlaybackWatcherInstance given to its constructor.
 */
package watcher

import com.simplecityapps.playback.PlaybackManager
import playbackstate.PlaybackWatcherInstance

class PlaybackWatcher(
    val playbackManager: PlaybackManager,
    val playbackWatcherInstance: PlaybackWatcherInstance
)
