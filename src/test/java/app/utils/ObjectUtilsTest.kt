/*
 * Tests the JSON mapping, span and numeric comparison helpers in app.utils, run under Robolectric
 * for the org.json and android.text classes.
 */
package app.utils

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObjectUtilsTest {
    @Test
    fun mapsJsonDroppingNullsOnlyFromArrays() {
        val array = JSONArray("""[{"n":1},{"m":2},{"n":3}]""")
        // The null returned for the object without "n" is dropped, leaving [1, 3].
        assertEquals(listOf(1, 3), array.mapJsonArray { if (has("n")) getInt("n") else null })
        // A null array maps to an empty list rather than failing.
        assertEquals(emptyList<Any?>(), (null as JSONArray?).mapJsonArray { this })
        val obj = JSONObject("""{"a":{"n":1},"b":{}}""")
        // Object mapping keeps nulls: "b" has no "n" and yields null, which stays in the result
        // beside "a1".
        assertEquals(setOf("a1", null), obj.mapJsonObject { key -> if (has("n")) key + getInt("n") else null }.toSet())
    }

    @Test
    fun replacesOnlyTheExclusiveSpanOnTheSameRange() {
        val text = SpannableStringBuilder("hello world")
        val kept = StyleSpan(Typeface.BOLD)
        text.setSpan(StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(kept, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val added = StyleSpan(Typeface.ITALIC)
        // The earlier exclusive bold span on 0..5 is replaced while the inclusive one on the same
        // range stays, so the span flags decide which one goes.
        text.setExclusiveSpan(added, 0, 5)
        assertEquals(listOf(kept, added).toSet(), text.getSpans(0, 5, StyleSpan::class.java).toSet())
    }

    @Test
    fun comparesValuesAgainstNumbers() {
        // The string "3.5" is read as a number and compared with 3.
        assertTrue(isObjectGreaterThan("3.5", 3))
        assertFalse(isObjectGreaterThan(2L, 2.5))
        assertEquals("java.math.BigDecimalThis type of addition operation is not supported",
            runCatching { isObjectGreaterThan(3, java.math.BigDecimal.ONE) }.exceptionOrNull()?.message)
        assertEquals("java.lang.StringThis type of addition operation is not supported",
            runCatching { isObjectGreaterThan("x", 1) }.exceptionOrNull()?.message)
    }
}
