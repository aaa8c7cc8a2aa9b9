/*
 * An AppInitializer that holds the local scanner, remote item repositories and settings; at init
 * it wires the scanner into the importer and may queue a media import.
 */
package initializers

import android.app.Application
import android.content.Context
import app.settings.SettingsStore
import com.simplecityapps.mediaprovider.worker.MediaImportWorker
import com.simplecityapps.shuttle.model.MediaProviderType
import emby.EmbyItemsRepository
import embydb.EmbyDatabase
import jellyfin.JellyfinItemsRepository
import media.MediaImporter
import plex.PlexItemsRepository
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
    val plexItemsRepository: PlexItemsRepository
) : AppInitializer {
    // Hands the local provider's scanner to the importer, and imports at start when the local provider is chosen.
    override fun init(application: Application) {
        mediaImporter.mediaScanner = mediaScanner
        // Only Local triggers an import here; the remote item repositories and EmbyDatabase held
        // by this class are not used by init.
        if (MediaProviderType.Local in settingsStore.getMediaProviders()) MediaImportWorker.enqueue(context)
    }
}
