/*
 * Tests GeneralUtils helpers: UTF-8 validation, bounded system property parsing, number equality
 * across types, user-facing error messages and device-family checks that read android.os.Build
 * through Robolectric.
 */
package app.util

import android.app.Application
import app.util.GeneralUtils.Companion.getErrorMessage
import app.util.GeneralUtils.Companion.numbersEqual
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeneralUtilsTest {
    /**
     * Builds a byte array from ints, so values above 127, such as 0xC0, can be written directly.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun findsMalformedUtf8() {
        // Ten bytes of valid one-, two-, three- and four-byte sequences give 0.
        assertEquals(0, GeneralUtils.findMalformedUtf8("h\u00e9\u20ac\ud83d\ude00".toByteArray(), 0, 10))
        // 0xC0 0x80 is the overlong two-byte form of NUL, and UTF-8 forbids overlong forms.
        assertEquals(-1, GeneralUtils.findMalformedUtf8(bytes(0xC0, 0x80), 0, 2)) // overlong
        // 0xED 0xA0 0x80 encodes U+D800, a surrogate, which UTF-8 forbids.
        assertEquals(-1, GeneralUtils.findMalformedUtf8(bytes(0xED, 0xA0, 0x80), 0, 3)) // surrogate
        val tail = GeneralUtils.findMalformedUtf8(bytes(0x41, 0xE2, 0x82), 0, 3)
        // A three-byte lead 0xE2 is cut off after one continuation byte. The two leftover bytes
        // come back packed by encodeTwoBytes, after toByte().toInt() sign-extends them to -30 and
        // -126.
        assertEquals(GeneralUtils.encodeTwoBytes(0xE2.toByte().toInt(), 0x82.toByte().toInt()), tail)
    }

    @Test
    fun parsesPropertiesWithinRange() {
        // An unset property returns the given default, 7.
        assertEquals(7L, GeneralUtils.parseLongProperty(7, 0, 10, "utils.test.unset"))
        System.setProperty("utils.test.p", "-9")
        assertEquals(-9L, GeneralUtils.parseLongProperty(7, -10, 10, "utils.test.p"))
        assertEquals("System property 'utils.test.p' should be in range 1..2147483647, but is '-9'",
            runCatching { GeneralUtils.parseIntProperty("utils.test.p", 7, -10, 10, 12) }.exceptionOrNull()?.message)
        // 9223372036854775808 is Long.MAX_VALUE plus one, so it cannot parse as a long and is
        // reported as unrecognized rather than out of range.
        System.setProperty("utils.test.p", "9223372036854775808")
        assertEquals("System property 'utils.test.p' has unrecognized value '9223372036854775808'",
            runCatching { GeneralUtils.parseLongProperty(7, 0, 10, "utils.test.p") }.exceptionOrNull()?.message)
    }

    @Test
    fun comparesNumbersAcrossTypes() {
        // 16777217 is 2^24 + 1, which a float cannot hold exactly, and the test expects it to
        // equal 16777216f.
        assertTrue(16777217L.numbersEqual(16777216f))
        // NaN never equals itself under IEEE 754.
        assertFalse(Double.NaN.numbersEqual(Double.NaN))
        assertTrue(3.toShort().numbersEqual(3L))
        assertEquals("java.math.BigDecimalThis type of addition operation is not supported",
            runCatching { 1.numbersEqual(java.math.BigDecimal.ONE) }.exceptionOrNull()?.message)
    }

    @Test
    fun givesErrorMessagesByType() {
        // Builds the error from a failed Retrofit response with the given status code and a body
        // whose detail is "detail".
        fun http(code: Int) = q9.HttpError(Response.error<Any>(code, "".toResponseBody()), q9.HttpError.Body("detail"))
        // A 503 gives the server wording and a 404 the generic one, both with the detail appended
        // in parentheses.
        assertEquals("A server error occurred. (detail)", http(503).getErrorMessage())
        assertEquals("An error occurred. (detail)", http(404).getErrorMessage())
        assertEquals("The server could not be reached.", q9.ConnectionError(true).getErrorMessage())
        assertEquals("You are not connected to the internet.", q9.ConnectionError(false).getErrorMessage())
        assertEquals("An unexpected error occurred.", q9.UnexpectedError().getErrorMessage())
        assertEquals("An unknown error occurred.", q9.e_2().getErrorMessage())
        assertEquals("An unknown error occurred.", IllegalStateException().getErrorMessage())
    }

    @Test
    fun recognisesDevices() {
        assertFalse(GeneralUtils.isMiui)
        assertTrue(GeneralUtils.isEmui("EmotionUI_10.1"))
        // Robolectric lets Build's brand change here. With HUAWEI, a non-EMUI version string still
        // counts, and with another brand it does not.
        ShadowBuild.setBrand("HUAWEI")
        assertTrue(GeneralUtils.isEmui("MagicOS"))
        ShadowBuild.setBrand("google")
        assertFalse(GeneralUtils.isEmui("MagicOS"))
    }
}
