package app.ads

import android.content.Context
import app.util.AdEventListener
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.demo.kuky.thirdadpart.entities.AdUnit
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.splash.SplashAD
import java.util.Locale
import kotlin.random.Random

class AdSelector {

    var splashAd: SplashAD? = null

    var interstitialAd: UnifiedInterstitialAD? = null

    var fullScreenVideoAd: TTFullScreenVideoAd? = null

    var nativeExpressAd: NativeExpressADView? = null

    @JvmField var expressAd: TTNativeExpressAd? = null

    companion object {

        @Volatile
        private var instance: AdSelector? = null

        /**
         * Default no operation callback instance
         */
        val emptyCallback = object : AdEventListener {}

        fun getInstance(): AdSelector {
            var nullableInstance = instance
            if (nullableInstance == null) {
                synchronized(this) {
                    nullableInstance = instance
                    if (nullableInstance == null) {
                        nullableInstance = AdSelector()
                        instance = nullableInstance
                    }
                }
            }
            return nullableInstance!!
        }

        @JvmStatic
        fun selectAdUnit(context: Context, positionTag: String, listener: AdEventListener): AdUnit? {
            val referConfs = platforms.map {
                // Ad switch was not opened or adb opened
                if (!adsEnabled || blocked || !sdkInitialized) return@map null
                if (isAdbEnabled(context)) {
                    listener.onAdbDetected()
                    return@map null
                }

                // Filter the corresponding ad position from local ad entity
                val adParams = loadAdEntities(context)
                if (adParams.isEmpty()) return@map null
                val entity = adParams.find { positionTag == it.position.lowercase(Locale.getDefault()) }
                    ?: return@map null

                // Split cold window
                val coldTime = entity.de * 60_000
                val lastSdkInitTime = context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE)
                    .getLong("ad_record_init_time", 0L)
                if (coldTime + lastSdkInitTime > System.currentTimeMillis()) return@map null

                // Get ad with correct platform
                val unit = entity.units.find { target -> target.platform == it }
                if (unit == null || unit.ad_unit_id.isBlank() || unit.quantity <= 0) return@map null

                // Check ad display count
                val count = context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE)
                    .getInt(buildPreferenceKey(positionTag), 0)
                if (count >= entity.max || entity.max <= 0 || unit.quantity == 0) {
                    return@map null
                }
                unit
            }.filter { it != null }

            // Not eligible pos
            val targetUnits = referConfs.mapNotNull { item ->
                item?.let { it -> if (it.quantity <= 0) null else it }
            }
            if (targetUnits.isEmpty()) {
                listener.onNoAdUnit()
                return null
            }

            // Only one means choose it
            if (targetUnits.size == 1) return targetUnits.first()

            // Multiple means choose by weight
            val accumulateWeights = arrayListOf<Int>()
            var countWeights = 0
            referConfs.forEach { item ->
                if (item != null) countWeights += item.quantity
                accumulateWeights += (countWeights)
            }
            val rand = Random(System.currentTimeMillis()).nextInt(countWeights)
            return accumulateWeights.find { it > rand }?.let {
                targetUnits[accumulateWeights.indexOf(it)]
            }
        }
    }
}
