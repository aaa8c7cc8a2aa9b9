/*
 * An ArtworkImageLoader implementation that only holds a Context and adds no members.
 */
package artworkloader

import android.content.Context
import artwork.ArtworkImageLoader

class DefaultArtworkImageLoader(
    val context: Context
) : ArtworkImageLoader
