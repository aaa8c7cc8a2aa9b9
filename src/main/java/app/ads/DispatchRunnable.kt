package app.ads

import android.app.Activity
import f6.f0_2
import g6.o
import java.io.IOException
import n4.d0_2
import uh.`g_2$b$a`
import uh.z_2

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
                val dispatcher = target as o.a_2
                val format = secondary as d0_2
                val evaluation = extra as q4.d
                f0_2.a
                val listener = dispatcher.b
                listener.j()
                listener.Z(format, evaluation)
            }
            else -> {
                val callbackWrapper = target as `g_2$b$a`
                val responseCallback = secondary as uh.d
                val response = extra as z_2
                val call = callbackWrapper.`this$0`
                if (call.b.a()) {
                    responseCallback.a(call, IOException("Canceled"))
                } else responseCallback.b(call, response)
            }
        }
    }
}
