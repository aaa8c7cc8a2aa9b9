package com.simplecityapps.shuttle.ui.screens.onboarding.mediaprovider

import androidx.lifecycle.ViewModel
import app.settings.SettingsStore
import com.simplecityapps.playback.PlaybackManager
import emby.EmbyItemsRepository
import embydb.EmbyDatabase
import jellyfin.JellyfinItemsRepository
import kotlinx.coroutines.CoroutineScope
import media.MediaImporter
import playlist.PlaylistRepository
import plex.JellyfinAuthenticationManager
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
    val plexItemsRepository: JellyfinAuthenticationManager,
    val songRepository: SongRepository,
    val playlistRepository: PlaylistRepository,
    val queueManager: QueueManager,
    val playbackManager: PlaybackManager,
    val scope: CoroutineScope,
    val isOnboarding: Boolean
) : ViewModel() {
    interface Factory {
        fun create(isOnboarding: Boolean): MediaProviderSelectionViewModel
    }
}
