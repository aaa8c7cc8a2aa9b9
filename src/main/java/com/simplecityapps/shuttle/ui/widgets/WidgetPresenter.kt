/*
 * Holds the context, playback repository and queue watcher given at construction as read-only
 * properties.
 */
package com.simplecityapps.shuttle.ui.widgets

import android.content.Context
import media.PlaybackRepository
import queue.QueueWatcher

class WidgetPresenter(
    val context: Context,
    val playbackRepository: PlaybackRepository,
    val queueWatcher: QueueWatcher
)
