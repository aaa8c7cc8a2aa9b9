/*
 * Records chosen media provider types in the settings store. It also carries the import, scanning,
 * repository and playback services its screen receives, plus whether it runs during onboarding.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.mediaprovider

import androidx.lifecycle.ViewModel
import app.settings.SettingsStore
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.shuttle.model.MediaProviderType
import emby.EmbyItemsRepository
import embydb.EmbyDatabase
import jellyfin.JellyfinItemsRepository
import kotlinx.coroutines.CoroutineScope
import media.MediaImporter
import playlist.PlaylistRepository
import plex.PlexItemsRepository
import queue.QueueManager
import scanner.MediaScanner
import song.SongRepository

class MediaProviderSelectionViewModel(
    val settingsStore: SettingsStore,
    val mediaImporter: MediaImporter,
    val mediaScanner: MediaScanner,
    val embyDatabase: EmbyDatabase,
    val embyItemsRepository: EmbyItemsRepository,
    val jellyfinItemsRepository: JellyfinItemsRepository,
    val plexItemsRepository: PlexItemsRepository,
    val songRepository: SongRepository,
    val playlistRepository: PlaylistRepository,
    val queueManager: QueueManager,
    val playbackManager: PlaybackManager,
    val scope: CoroutineScope,
    val isOnboarding: Boolean
) : ViewModel() {
    /** Adds [type] to the chosen media providers, kept in the settings that the app's start reads. */
    fun addMediaProvider(type: MediaProviderType) {
        val providers = settingsStore.getMediaProviders()
        // The collection from getMediaProviders is changed in place and written back only when the
        // type is new: with nothing stored, adding Local writes a collection holding Local, and
        // adding Local again writes nothing.
        if (type !in providers) settingsStore.setMediaProviders(providers.apply { add(type) })
    }

    /**
     * The fragment supplies isOnboarding from its parent's arguments.
     */
    interface Factory {
        fun create(isOnboarding: Boolean): MediaProviderSelectionViewModel
    }
}
