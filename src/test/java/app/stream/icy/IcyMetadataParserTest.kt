/*
 * Tests IcyMetadataParser on raw ICY metadata blocks. It checks the title and URL the parser
 * extracts, that the raw bytes are kept, and the charset fallback.
 */
package app.stream.icy

import android.app.Application
import com.google.android.exoplayer2.metadata.MetadataInputBuffer
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// ExoPlayer's Util reads android.os.Build on load.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IcyMetadataParserTest {
    /**
     * Wraps the bytes in a MetadataInputBuffer; flip sets the limit to the written length and the
     * position to 0, so the parser reads exactly these bytes.
     */
    private fun decode(bytes: ByteArray): IcyInfo {
        val buffer = MetadataInputBuffer()
        buffer.ensureSpaceForWrite(bytes.size)
        buffer.data!!.put(bytes).flip()
        val info = IcyMetadataParser().decode(buffer)!!.get(0) as IcyInfo
        // The parsed entry keeps the input bytes unchanged, whatever charset decoded the text.
        assertArrayEquals(bytes, info.rawMetadata)
        return info
    }

    @Test
    fun readsTitleAndUrlWithKeysInAnyCase() {
        val info = decode("StreamTitle='A - B';StreamUrl='x';".toByteArray())
        assertEquals("A - B", info.title)
        assertEquals("x", info.url)
        // Keys match in any case, and an unknown key such as Other is ignored.
        val upper = decode("STREAMTITLE='T';streamurl='u';Other='o';".toByteArray())
        assertEquals("T", upper.title)
        assertEquals("u", upper.url)
    }

    @Test
    fun fallsBackToLatin1WhenNotUtf8() {
        // In ISO-8859-1, é is the single byte 0xE9, which is not valid UTF-8 on its own, so the
        // title only comes out right through the Latin-1 fallback.
        assertEquals("caf\u00e9", decode("StreamTitle='caf\u00e9';".toByteArray(Charsets.ISO_8859_1)).title)
    }
}
