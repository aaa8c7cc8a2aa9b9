package app.ads

import android.app.Activity
import android.widget.FrameLayout
import app.ui.clicks.SplashCallbacks
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.simplecityapps.shuttle.ui.SplashActivity

/**
 * Loads the splash ad into [container] when selectAdUnit gives splash_position a unit; SplashCallbacks then moves
 * on to MainActivity. Returns false when no ad loads.
 */
fun loadSplashAd(activity: SplashActivity, container: FrameLayout): Boolean {
    val callbacks = SplashCallbacks(activity)
    val unit = AdSelector.selectAdUnit(activity, "splash_position", callbacks)
    if (unit == null || unit.platform != "toutiao") return false
    TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(AdSlot.Builder().setCodeId(unit.ad_unit_id).build(),
        ToutiaoSplashListener(activity, container, AdSelector.getInstance(), callbacks, unit, "splash_position"), 3500)
    return true
}

/** Loads the interstitial_position_2 ad and shows it once received. */
fun loadInterstitialAd(activity: Activity) {
    val unit = AdSelector.selectAdUnit(activity, "interstitial_position_2", AdSelector.emptyCallback)
    if (unit == null || unit.platform != "tencent") return
    val adSelector = AdSelector.getInstance()
    adSelector.interstitialAd = UnifiedInterstitialAD(activity, unit.ad_unit_id) {
        activity.runOnUiThread(DispatchRunnable(0, adSelector, activity, "interstitial_position_2"))
    }
    adSelector.interstitialAd?.loadAD()
}
