/*
 * An open AppWidgetProvider that carries lateinit playback, queue, preference and artwork
 * dependencies and overrides none of the provider callbacks itself.
 */
package com.simplecityapps.shuttle.ui.widgets

import android.appwidget.AppWidgetProvider
import android.graphics.Bitmap
import android.util.LruCache
import artwork.ArtworkImageLoader
import com.simplecityapps.playback.PlaybackManager
import prefs.GeneralPreferenceManager
import queue.QueueManager

open class WidgetProvider : AppWidgetProvider() {
    lateinit var playbackManager: PlaybackManager
    lateinit var queueManager: QueueManager
    /**
     * Bitmaps keyed by strings, for artwork.
     */
    lateinit var artworkCache: LruCache<String, Bitmap>
    lateinit var preferenceManager: GeneralPreferenceManager
    lateinit var artworkImageLoader: ArtworkImageLoader
}
