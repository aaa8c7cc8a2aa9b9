/*
 * Tests BufferWrapper both as a read cursor over a ByteBuffer and as the key source for an Album.
 */
package app.media

import com.simplecityapps.shuttle.model.Album
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Test

class BufferWrapperTest {
    @Test
    fun readsSkipsAndRewindsItsBuffer() {
        val buffer = ByteBuffer.wrap(byteArrayOf(1, 2, 3, 4, 5, 6))
        // The buffer's own position of 4 is set before wrapping, yet reads begin at byte 1, so the
        // wrapper counts from the buffer's start.
        buffer.position(4)
        val source = BufferWrapper(buffer)
        assertEquals(0, source.getPosition())
        assertEquals(1.toByte(), source.readByte())
        assertEquals(2L, source.skip(2))
        val out = ByteArray(2)
        assertEquals(2, source.read(out, 0, 2))
        assertEquals(listOf<Byte>(4, 5), out.toList())
        // Six bytes minus 1 read, 2 skipped and 2 read leaves 1, and rewind restores all 6.
        assertEquals(1, source.remaining())
        source.rewind()
        assertEquals(6, source.remaining())
    }

    @Test
    fun albumKeyFallsBackToFriendlyArtistName() {
        assertEquals("Artist_Album", BufferWrapper(Album("Album", "Artist", "Friendly")).getKey())
        // With a null artist, the friendly name takes the artist's place in the key.
        assertEquals("Friendly_Album", BufferWrapper(Album("Album", null, "Friendly")).getKey())
    }
}
