/*
 * Holds small helpers used across the app: span replacement on text builders, suppressed-exception
 * and null-safe equality helpers, and fragment-host lookup. It also maps JSON arrays and objects,
 * wraps Hilt, Lottie and Tink calls, compares boxed numbers and builds a unique key for crash
 * events. The only mutable top-level state is mainThread. isObjectGreaterThan narrows its left
 * value and hands Float and numeric String values to isFloatGreaterThan.
 */
package app.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableTransform
import com.airbnb.lottie.parser.AnimatableTransformParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.integration.android.SharedPrefKeysetWriter
import dagger.hilt.android.EntryPointAccessors
import host.FragmentHost
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@JvmField
var mainThread: Thread? = null

fun createKeyedHolder(
    descriptorName: String,
    provider: KSerializer<*>,
): SerialDescriptor = ch.p_2(descriptorName, provider)

/**
 * Only spans of the same class with exactly the same start, end and SPAN_EXCLUSIVE_EXCLUSIVE flags
 * are removed. For example, a same-class span on 2..5 is replaced by the new one on 2..5, while
 * one on 2..6 stays.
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
    // Throwable.addSuppressed throws IllegalArgumentException when asked to suppress itself, so
    // the self case is skipped.
    if (this !== other) {
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        (this as java.lang.Throwable).addSuppressed(other)
    }
}

fun areEqual(first: Any?, second: Any?): Boolean {
    // Two nulls are equal through ===; a null first with a non-null second gives false without
    // calling equals.
    return first === second || first != null && first.equals(second)
}

// Searches this fragment and then its parents for a FragmentHost
fun Fragment.findHostFragment(): FragmentHost? {
    // Recursion stops at a root fragment, whose parentFragment is null, giving null.
    return this as? FragmentHost

            ?: parentFragment?.findHostFragment()
}

fun JSONArray?.mapJsonArray(block: JSONObject.() -> Any?): List<Any?> {
    if (this == null) return emptyList()

    val list = ArrayList<Any?>()
    val length = length()
    for (i in 0 until length) {
        // getJSONObject throws JSONException if an element is not an object.
        val obj = getJSONObject(i)
        val mappedValue = obj.block()

        // Null results are dropped, so an array of three objects where block returns null for one
        // yields a list of two.
        mappedValue?.let {
            list.add(mappedValue)
        }
    }
    return list
}

fun JSONObject?.mapJsonObject(block: JSONObject.(key: String) -> Any?): List<Any?> {
    if (this == null) return emptyList()

    val list = ArrayList<Any?>()
    keys().forEach { key ->
        val obj = getJSONObject(key)
        // Unlike mapJsonArray, null results are kept, so the list has one entry per key in keys()
        // order; each value must be a JSONObject.
        val mappedValue = obj.block(key!!)
        list.add(mappedValue)
    }

    return list
}

fun getAppService(context: Context, clazz: Class<*>?): Any? {
    // clazz!! throws NullPointerException for a null class.
    return EntryPointAccessors.fromApplication(context, clazz!!)
}

fun JsonReader.parseAnimatableTransform(composition: LottieComposition): AnimatableTransform {
    return AnimatableTransformParser.parse(this, composition)
}

fun isFloatGreaterThan(f: Float, number: Number): Boolean {
    // Int, Short and Byte compare via toInt; Long, Float and Double compare by their own value;
    // any other Number type throws. E.g. f = 2.5 and number = 2 gives 2.5 > 2, true.
    if (number !is Int && number !is Short && number !is Byte) {
        if (number is Long) {
            return f > number.toLong()
        }
        if (number is Float) {
            return f > number.toFloat()
        }
        if (number !is Double) {
            throw UnsupportedOperationException(
                number.javaClass.name + "This type of addition operation is not supported"
            )
        }
        return f > number.toDouble()
    }
    return f > number.toInt()
}

fun isObjectGreaterThan(value: Any, number: Number): Boolean {
    // The left value is narrowed the same way. Float goes to isFloatGreaterThan, a String is
    // parsed as a float and compared, and any other type throws. E.g. "3.5" against 3 gives 3.5 >
    // 3, true, while "abc" turns its NumberFormatException into UnsupportedOperationException.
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
                            number.javaClass.name + "This type of addition operation is not supported"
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
                            number.javaClass.name + "This type of addition operation is not supported"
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
    // Only Int, Short or Byte reach here, so the cast cannot fail.
    val intValue = (value as Number).toInt()
    return if (number !is Int && number !is Short && number !is Byte) {
        if (number is Long) {
            intValue > number.toLong()
        } else if (number is Float) {
            intValue > number.toFloat()
        } else {
            if (number !is Double) {
                throw UnsupportedOperationException(
                    number.javaClass.name + "This type of addition operation is not supported"
                )
            }
            intValue > number.toDouble()
        }
    } else {
        intValue > number.toInt()
    }
}

/**
 * Adds a unique_key to the event header only when every part is present; otherwise it returns
 * without change.
 */
fun attachCrashUniqueKey(eventValue: v2.b, eventWrapper: v2.c_2, crashUuid: t2.b?) {
    val jsonObject: JSONObject? = eventValue.a
    if (jsonObject == null || crashUuid == null) {
        return
    }
    // optLong gives 0 for a missing crash_time, which the check below rejects.
    val crashTime = jsonObject.optLong("crash_time")
    val params = t2.i_2.c
    val aidValue = if (params != null) params.a().get("aid") else null
    val aidString = aidValue as? String
    // aid stays 0 when it is missing, not a String or empty, which also leads to the early return.
    var aid = 0
    if (!TextUtils.isEmpty(aidString)) {
        try {
            aid = Integer.parseInt(aidString)
        } catch (e: NumberFormatException) {
            // aid stays 0 when it is not a number
        }
    }
    val localSessionId = t2.i_2.a().a()
    // A session id of "0" counts as missing, like an empty one.
    if (crashTime <= 0L || aid <= 0 || TextUtils.isEmpty(localSessionId)
        || "0" == localSessionId || TextUtils.isEmpty(crashUuid.a)
    ) {
        return
    }
    try {
        // E.g. aid 42, session s1 and crash_time 1234 give android_42_s1_1234_ followed by
        // crashUuid's string form.
        val uniqueKey = "android_" + aid + "_" + localSessionId + "_" + crashTime + "_" + crashUuid
        val eventHeader = eventWrapper.b
        if (eventHeader != null) {
            eventHeader.put("unique_key", uniqueKey)
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

@Throws(IOException::class)
fun KeysetHandle.writeToPreferences(target: SharedPrefKeysetWriter) {
    CleartextKeysetHandle.write(this, target)
}
