package app.utils

import android.content.Context
import android.graphics.PointF
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonToken
import androidx.fragment.app.Fragment
import app.util.x0_2
import host.FragmentHost
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import w0.c_2

@JvmField
var mainThread: Thread? = null

fun createKeyedHolder(
    descriptorName: String,
    provider: ah.a_2,
): ch.p_2 = ch.p_2(descriptorName, ch.q_2(provider))

/**
 * Replaces only spans of the same class with exactly this range and SPAN_EXCLUSIVE_EXCLUSIVE
 * flags. Spans with other flags or ranges are kept.
 */
fun SpannableStringBuilder.setExclusiveSpan(
    span: Any,
    start: Int,
    end: Int,
) {
    // Remove any existing spans of the same type and position.
    val ours = getSpans(start, end, span.javaClass)
    for (otherSpan in ours) {
        if (getSpanStart(otherSpan) == start && getSpanEnd(otherSpan) == end && getSpanFlags(otherSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
            removeSpan(otherSpan)
        }
    }

    // Attach the span.
    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Throwable.addSuppressedException(other: Throwable) {
    // addSuppressed throws IllegalArgumentException when a throwable suppresses itself.
    if (this !== other) {
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        (this as java.lang.Throwable).addSuppressed(other)
    }
}

fun areEqual(first: Any?, second: Any?): Boolean {
    // The identity check covers two nulls. Otherwise first.equals decides, so the result can
    // depend on argument order.
    return first === second || first != null && first.equals(second)
}

// Searches this fragment and then its parents for a FragmentHost
fun Fragment.findHostFragment(): FragmentHost? {
    // Returns null when neither this fragment nor any parent is a FragmentHost.
    return this as? FragmentHost

            ?: parentFragment?.findHostFragment()
}

/**
 * A null array gives an empty list. Null results from block are dropped. getJSONObject throws
 * JSONException for an element that is not an object.
 */
fun JSONArray?.mapJsonArray(block: JSONObject.() -> Any?): List<Any?> {
    if (this == null) return emptyList()

    val list = ArrayList<Any?>()
    val length = length()
    for (i in 0 until length) {
        val obj = getJSONObject(i)
        val mappedValue = obj.block()

        mappedValue?.let {
            list.add(mappedValue)
        }
    }
    return list
}

/**
 * Unlike mapJsonArray, null results are kept, so the list has one entry per key.
 */
fun JSONObject?.mapJsonObject(block: JSONObject.(key: String) -> Any?): List<Any?> {
    if (this == null) return emptyList()

    val list = ArrayList<Any?>()
    keys().forEach { key ->
        val obj = getJSONObject(key)
        val mappedValue = obj.block(key!!)
        list.add(mappedValue)
    }

    return list
}

fun getAppService(context: Context, clazz: Class<*>?): Any? {
    return h1.l_2.c(clazz, h1.o.f(context.applicationContext))
}

/**
 * Works whether or not the reader is at the start of an object. It only consumes the braces it
 * opened itself.
 */
fun JsonReader.parseLayer(composition: c_2): a1.b {
    val isObject = peek() == JsonToken.BEGIN_OBJECT
    if (isObject) {
        beginObject()
    }
    var rotation: a1.j_2? = null
    var skewAngle: a1.j_2? = null
    var skew: a1.j_2? = null
    var anchorPoint: k.a_2? = null
    var position: a1.k_2? = null
    var scale: a1.e_2? = null
    var opacity: a1.d? = null
    var startOpacity: a1.j_2? = null
    var endOpacity: a1.j_2? = null
    while (hasNext()) {
        val name = nextName()
        when (name) {
            "a" -> {
                beginObject()
                while (hasNext()) {
                    // Only the "k" entry of the anchor object is read.
                    if (nextName() != "k") {
                        skipValue()
                    } else {
                        anchorPoint = fg.p_2.w(this, composition)
                    }
                }
                endObject()
            }

            "o" -> opacity = x0_2.L(this, composition)
            "p" -> position = fg.p_2.J(this, composition)
            "rz", "r" -> {
                // "rz" is still parsed as plain rotation after the message is reported to the
                // composition.
                if (name == "rz") {
                    composition.b("Lottie doesn't support 3D layers.")
                }
                val value = x0_2.y(this, composition, false)
                rotation = value
                @Suppress("UNCHECKED_CAST")
                val keyframes = value.b_4 as MutableList<Any?>
                // Guarantees rotation has a first keyframe with a value. An empty list gets one,
                // and a null first value is replaced.
                if (keyframes.isEmpty()) {
                    keyframes.add(d1.b(composition, 0.0f, 0.0f, null, 0.0f, composition.l))
                } else if ((keyframes[0] as d1.b<*>).b == null) {
                    keyframes[0] = d1.b(composition, 0.0f, 0.0f, null, 0.0f, composition.l)
                }
            }

            "s" -> scale = a1.e_2(2, fg.p_2.v(this, composition, 1.0f, h1.g_2.a, false))
            "eo" -> endOpacity = x0_2.y(this, composition, false)
            "sa" -> skewAngle = x0_2.y(this, composition, false)
            "sk" -> skew = x0_2.y(this, composition, false)
            "so" -> startOpacity = x0_2.y(this, composition, false)
            else -> skipValue()
        }
    }
    if (isObject) {
        endObject()
    }
    // Static values that equal the defaults are dropped
    if (anchorPoint == null || anchorPoint.ud() && (((anchorPoint.a_7 as List<*>)[0] as d1.b<*>).b as PointF).equals(0.0f, 0.0f)) {
        anchorPoint = null
    }
    // A position of type a1.i_2 is always kept. Otherwise (0, 0) is dropped.
    val validPosition = if (position != null
        && (position is a1.i_2 || !position.ud() || !((position.fu()[0] as d1.b<*>).b as PointF).equals(0.0f, 0.0f))
    ) position else null
    val validRotation = if (rotation != null && (!rotation.ud() || (((rotation.b_4 as List<*>)[0] as d1.b<*>).b as Float) != 0.0f)) rotation else null
    if (scale != null) {
        if (scale.ud()) {
            val scaleValue = ((scale.b_4 as List<*>)[0] as d1.b<*>).b as d1.a_2
            // A scale of (1, 1) means no scaling.
            if (scaleValue.a == 1.0f && scaleValue.b == 1.0f) {
                scale = null
            }
        }
    } else {
        scale = null
    }
    if (skew == null || skew.ud() && (((skew.b_4 as List<*>)[0] as d1.b<*>).b as Float) == 0.0f) {
        skew = null
    }
    val validSkewAngle = if (skewAngle != null && (!skewAngle.ud() || (((skewAngle.b_4 as List<*>)[0] as d1.b<*>).b as Float) != 0.0f))
        skewAngle else null

    return a1.b(
        anchorPoint, validPosition, scale, validRotation,
        opacity, startOpacity, endOpacity,
        skew, validSkewAngle
    )
}

/**
 * Int, Short and Byte are compared as Int. Long, Float and Double are compared in their own type.
 * Any other Number type, such as BigDecimal, throws UnsupportedOperationException. For example,
 * 2.5f against 2 is true.
 */
fun isFloatGreaterThan(f: Float, number: Number): Boolean {
    if (number !is Int && number !is Short && number !is Byte) {
        if (number is Long) {
            return f > number.toLong()
        }
        if (number is Float) {
            return f > number.toFloat()
        }
        if (number !is Double) {
            throw UnsupportedOperationException(
                androidx.concurrent.futures.a_2.d(number, "This type of addition operation is not supported")
            )
        }
        return f > number.toDouble()
    }
    return f > number.toInt()
}

/**
 * value may be an Int, Short, Byte, Long, Float, Double or numeric String. A String is parsed as a
 * Float, so "3.5" against 3 is true. Any other value throws UnsupportedOperationException.
 */
fun isObjectGreaterThan(value: Any, number: Number): Boolean {
    if (value !is Int && value !is Short && value !is Byte) {
        if (value is Long) {
            val longValue: Long = value
            return if (number !is Int && number !is Short && number !is Byte) {
                if (number is Long) {
                    longValue > number.toLong()
                } else if (number is Float) {
                    longValue > number.toFloat()
                } else {
                    if (number !is Double) {
                        throw UnsupportedOperationException(
                            androidx.concurrent.futures.a_2.d(number, "This type of addition operation is not supported")
                        )
                    }
                    longValue > number.toDouble()
                }
            } else {
                longValue > number.toInt()
            }
        }
        if (value is Float) {
            return isFloatGreaterThan(value, number)
        }
        if (value is Double) {
            val doubleValue: Double = value
            return if (number !is Int && number !is Short && number !is Byte) {
                if (number is Long) {
                    doubleValue > number.toLong()
                } else if (number is Float) {
                    doubleValue > number.toFloat()
                } else {
                    if (number !is Double) {
                        throw UnsupportedOperationException(
                            androidx.concurrent.futures.a_2.d(number, "This type of addition operation is not supported")
                        )
                    }
                    doubleValue > number.toDouble()
                }
            } else {
                doubleValue > number.toInt()
            }
        }
        if (value !is String) {
            throw UnsupportedOperationException(value.javaClass.name + "This type of addition operation is not supported")
        }
        try {
            return isFloatGreaterThan(value.toFloat(), number)
        } catch (e: NumberFormatException) {
            throw UnsupportedOperationException(value.javaClass.name + "This type of addition operation is not supported")
        }
    }
    // Short and Byte are widened to Int here.
    val intValue = (value as Number).toInt()
    return if (number !is Int && number !is Short && number !is Byte) {
        if (number is Long) {
            intValue > number.toLong()
        } else if (number is Float) {
            intValue > number.toFloat()
        } else {
            if (number !is Double) {
                throw UnsupportedOperationException(
                    androidx.concurrent.futures.a_2.d(number, "This type of addition operation is not supported")
                )
            }
            intValue > number.toDouble()
        }
    } else {
        intValue > number.toInt()
    }
}

/**
 * Sets "unique_key" in the event header. For aid 42, session "s1" and crash time 1000, the key
 * starts "android_42_s1_1000_" followed by crashUuid's string form. Nothing is written when any
 * part is missing or not positive.
 */
fun attachCrashUniqueKey(eventValue: v2.b, key: v2.c_2, crashUuid: t2.b?) {
    val jsonObject: JSONObject? = eventValue.a
    if (jsonObject == null || crashUuid == null) {
        return
    }
    val crashTime = jsonObject.optLong("crash_time")
    val params = t2.i_2.c
    val aidValue = if (params != null) params.a().get("aid") else null
    val aidString = aidValue as? String
    var aid = 0
    if (!TextUtils.isEmpty(aidString)) {
        try {
            aid = Integer.parseInt(aidString)
        } catch (e: NumberFormatException) {
            // aid stays 0 when it is not a number
            t2.i_2.a
        }
    }
    val localSessionId = t2.i_2.a().a()
    // A session id of "0" counts as missing.
    if (crashTime <= 0L || aid <= 0 || TextUtils.isEmpty(localSessionId)
        || "0" == localSessionId || TextUtils.isEmpty(crashUuid.a)
    ) {
        return
    }
    try {
        val uniqueKey = "android_" + aid + "_" + localSessionId + "_" + crashTime + "_" + crashUuid
        val eventHeader = key.b
        if (eventHeader != null) {
            eventHeader.put("unique_key", uniqueKey)
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

@Throws(IOException::class)
fun s7.i_2.writeToPreferences(target: y7.d) {
    val jsonString = x0_2.o(this.a.h())
    // commit() writes synchronously and returns false on failure, so the failure is raised as an
    // IOException.
    if (!target.a.putString(target.b, jsonString).commit()) { throw IOException("Failed to write to SharedPreferences") }
}
