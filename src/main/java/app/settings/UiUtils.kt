/*
 * Groups unrelated static helpers for Java callers with two small interface implementations. As an
 * HttpLoggingInterceptor.Logger it sends HTTP log lines to Timber. As a MediaCodecSelector it
 * returns the decoders that MediaCodecUtil lists for a MIME type with the given secure and
 * tunneling flags. The companion methods are @JvmStatic so Java can call them directly on UiUtils,
 * and they share no state.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.widget.RelativeLayout
import com.bytedance.sdk.openadsdk.core.kx.mw
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class UiUtils : MediaCodecSelector, HttpLoggingInterceptor.Logger {
    companion object {
        @JvmStatic
        fun applyBackgroundColor(color: String, background: GradientDrawable, context: Context, value: Float): Int {
            // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on a
            // string it cannot parse, before the drawable is changed.
            background.setColor(Color.parseColor(color))
            return mw.fu(context, value)
        }

        @JvmStatic
        fun createRelativeLayout(context: Context, id: Int): RelativeLayout {
            // apply sets the view id on the new layout and returns that same layout.
            return RelativeLayout(context).apply {
                this.id = id
            }
        }

        @JvmStatic
        fun getLongPref(def: Long?, sp: SharedPreferences, key: String): Long? {
            // def must not be null, because !! throws NullPointerException before the preference
            // is read.
            return sp.getLong(key, def!!)
        }

        @JvmStatic
        fun appendInt(base: String, value: Int): String {
            return StringBuilder(base).append(value).toString()
        }

        @JvmStatic
        fun concatStrings(base: String, value1: String, value2: String): StringBuilder {
            return StringBuilder(base).append(value1).append(value2)
        }

        @JvmStatic
        fun requireNotNull(v: Int, message: String) {
            // Only zero counts as missing, so any other value passes, negatives included.
            if (v == 0) throw NullPointerException("$message must not be null")
        }

        @JvmStatic
        fun appendClassName(clazz: Class<*>, dest: StringBuilder, text: String) {
            dest.append(clazz.name).append(text)
        }

        @JvmStatic
        fun logWarning(text: String, v: Int, mtag: String) {
            // The message is text with v appended: text "count=" and v 3 log "count=3" under tag
            // mtag.
            Log.w(mtag, StringBuilder(text).append(v).toString())
        }

        @JvmStatic
        fun roundScaledSum(sum: Float, padding: Float, density: Float): Int {
            // Padding is added before scaling and the result is rounded half up: sum 10, padding
            // 0.25 and density 1.5 give round(15.375) = 15.
            return Math.round((sum + padding) * density)
        }
    }

    override fun log(message: String) {
        // Tag the next log call with "OkHttp" on every planted tree, then log the message at info level
        Timber.tag("OkHttp").i(message)
    }

    /**
     * Passes straight through to MediaCodecUtil, which may throw DecoderQueryException when the
     * decoders cannot be queried.
     */
    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(mimeType: String, secureDecoder: Boolean, tunnelingDecoder: Boolean) =
        MediaCodecUtil.getDecoderInfos(mimeType, secureDecoder, tunnelingDecoder)
}
