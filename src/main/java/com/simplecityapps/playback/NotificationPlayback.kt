/*
 * Holds, as public constructor properties, the context, the notification manager, the playback and
 * queue managers, the media session manager, the two watchers, a bitmap LRU cache keyed by string
 * and an artwork loader. It declares no behaviour of its own.
 */
package com.simplecityapps.playback

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import artwork.ArtworkImageLoader
import mediasession.MediaSessionManager
import playbackstate.PlaybackWatcherInstance
import queue.QueueManager
import queue.QueueWatcher

class NotificationPlayback(
    val context: Context,
    val notificationManager: NotificationManager,
    val playbackManager: PlaybackManager,
    val queueManager: QueueManager,
    val mediaSessionManager: MediaSessionManager,
    val playbackWatcher: PlaybackWatcherInstance,
    val queueWatcher: QueueWatcher,
    val artworkCache: LruCache<String, Bitmap>,
    val artworkImageLoader: ArtworkImageLoader
)
