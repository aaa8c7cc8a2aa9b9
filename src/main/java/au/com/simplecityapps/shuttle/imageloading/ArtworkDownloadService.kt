/*
 * An Android service that cannot be bound, since onBind returns null. Its repositories and
 * preferences are lateinit, so reading one before injection throws. ServiceComponent's
 * injectArtworkDownloadService is declared to fill them.
 */
package au.com.simplecityapps.shuttle.imageloading

import album.AlbumRepository
import android.app.Service
import android.content.Intent
import android.os.IBinder
import artist.ArtistRepository
import prefs.GeneralPreferenceManager

class ArtworkDownloadService : Service() {
    lateinit var albumRepository: AlbumRepository
    lateinit var artistRepository: ArtistRepository
    lateinit var preferenceManager: GeneralPreferenceManager

    override fun onBind(intent: Intent?): IBinder? = null
}
