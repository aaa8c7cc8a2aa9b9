package initializers

import android.app.Application
import android.content.Context
import app.settings.SettingsStore
import emby.EmbyItemsRepository
import embydb.EmbyDatabase
import jellyfin.JellyfinItemsRepository
import media.MediaImporter
import plex.JellyfinAuthenticationManager
import prefs.GeneralPreferenceManager
import scanner.MediaScanner

class MediaProviderInitializer(
    val context: Context,
    val mediaImporter: MediaImporter,
    val preferenceManager: GeneralPreferenceManager,
    val settingsStore: SettingsStore,
    val mediaScanner: MediaScanner,
    val embyDatabase: EmbyDatabase,
    val embyItemsRepository: EmbyItemsRepository,
    val jellyfinItemsRepository: JellyfinItemsRepository,
    val plexItemsRepository: JellyfinAuthenticationManager
) : AppInitializer {
    override fun init(application: Application) {
    }
}
