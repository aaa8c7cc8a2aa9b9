/*
 * Holds the context, playback watcher and queue watcher given at construction as read-only
 * properties.
 */
package com.simplecityapps.shuttle.ui.widgets

import android.content.Context
import playbackstate.PlaybackWatcherInstance
import queue.QueueWatcher

class WidgetUpdater(
    val context: Context,
    val playbackWatcher: PlaybackWatcherInstance,
    val queueWatcher: QueueWatcher
)
