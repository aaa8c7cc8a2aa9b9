package app.ads

import android.app.Activity
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.video.VideoRendererEventListener
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DispatchRunnable(
    val type: Int,
    val target: Any,
    val secondary: Any,
    val extra: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val adSelector = target as AdSelector
                val activity = secondary as Activity
                val positionTag = extra as String
                adSelector.interstitialAd?.show()
                increasePreferenceValue(activity, positionTag)
            }
            1 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val format = secondary as Format
                val evaluation = extra as DecoderReuseEvaluation
                dispatcher.inputFormatChanged(format, evaluation)
            }
            else -> {
                val call = target as Call<Any?>
                val responseCallback = secondary as Callback<Any?>
                val response = extra as Response<Any?>
                if (call.isCanceled) {
                    responseCallback.onFailure(call, IOException("Canceled"))
                } else responseCallback.onResponse(call, response)
            }
        }
    }
}
