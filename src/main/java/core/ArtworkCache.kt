/*
 * An LRU bitmap cache that counts size in bytes, so maxSize is a byte budget rather than an entry
 * count.
 */
package core

import android.graphics.Bitmap
import android.util.LruCache

class ArtworkCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
}
