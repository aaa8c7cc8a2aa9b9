/*
 * Holds a Context, the song repository and an artwork loader, with no behaviour of its own.
 */
package cast

import android.content.Context
import artwork.ArtworkImageLoader
import song.SongRepository

class CastService(
    val context: Context,
    val songRepository: SongRepository,
    val artworkImageLoader: ArtworkImageLoader
)
