/*
 * Robolectric tests that the splash, interstitial and exit ads are shown where the app puts them
 * and counted, and that the app moves on afterwards. Each shown ad is expected to raise its tag's
 * counter in "com.ad.share.preference", which shows() reads. idle() runs the main looper's queued
 * work and moves its clock forward, which is how the tests step through time. The last test checks
 * that ScrollHost measures itself with the specs its listener returns.
 */
package app.ads

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import app.ui.clicks.SplashCallbacks
import app.zenvivex.scroll.ScrollHost
import app.zenvivex.scroll.ScrollViewComponent
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.MainActivity
import com.simplecityapps.shuttle.ui.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import viewlistener.ScrollListener

@RunWith(RobolectricTestRunner::class)
class AdShowTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Counts live under buildPreferenceKey(tag); a tag that was never shown reads 0.
     */
    private fun shows(tag: String) = app.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE).getInt(buildPreferenceKey(tag), 0)

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun splash(): SplashActivity {
        // Written before the activity is built, because setup() runs onCreate and the rest of the
        // start at once.
        app.getSharedPreferences("call_show", Context.MODE_PRIVATE).edit().putBoolean("privacy_policy_agreed", true).commit()
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /**
     * Robolectric hands out each started activity only once, so a second call sees only later
     * starts; it gives null when nothing was started.
     */
    private fun started(splash: SplashActivity) = shadowOf(splash).nextStartedActivity?.component?.className

    @Test
    fun splashAdShowsInItsContainerCountsAndMovesOnWhenClosed() {
        val splash = splash()
        idle()
        // After one pass of the looper, the ad view sits in the splash's fragment container and
        // has been counted, but MainActivity is not started yet.
        assertEquals(1, splash.viewBinding.fragmentContainer.childCount)
        assertEquals(1, shows("splash_position"))
        assertNull(started(splash))
        // The test expects the splash to move on within 3.5 s.
        idle(3500)
        assertEquals(MainActivity::class.java.name, started(splash))
    }

    @Test
    fun splashMovesOnWhenItsAdFailsToLoad() {
        val splash = splash()
        // A blank code id is expected to fail to load. The listener is wired to this splash and
        // tag as the app wires it, with a 3500 ms timeout.
        TTAdSdk.getAdManager().createAdNative(splash).loadSplashAd(AdSlot.Builder().setCodeId(" ").build(),
            ToutiaoSplashListener(splash, splash.viewBinding.fragmentContainer, AdSelector.getInstance(), SplashCallbacks(splash), null, "splash_position"), 3500)
        idle(2000)
        // The failure path has to reach MainActivity well inside that timeout.
        assertEquals(MainActivity::class.java.name, started(splash))
    }

    @Test
    fun interstitialAndExitAdsShowAndCount() {
        // These are the same flags that AdParamsTest's setup sets, so nothing refuses the ads
        // here.
        adsEnabled = true
        blocked = false
        sdkInitialized = true
        // With the loadInterstitial extra, the test expects an interstitial dialog right after
        // start.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("loadInterstitial", true)).setup().get()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, shows("interstitial_position_2"))

        // Back on the main screen opens the exit dialog instead of leaving at once.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        val exit = ShadowDialog.getLatestDialog() as ExitDialog
        assertTrue(exit.isShowing)
        assertEquals(1, exit.requireViewById<FrameLayout>(R.id.ad_container).childCount)
        assertEquals(1, shows("exit_native"))
        // Confirming the exit finishes MainActivity.
        exit.requireViewById<View>(R.id.exit_confirm).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun adScrollHostMeasuresWithItsListenersSpecs() {
        val host = ScrollViewComponent(app).i() as ScrollHost
        // Delegates every callback to the host's own listener except onHostMeasure, which answers
        // exactly 40 by 30.
        host.listener = object : ScrollListener by host.listener {
            override fun onHostMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
                intArrayOf(MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(30, MeasureSpec.EXACTLY))
        }
        // The host is offered 200 by 100 but is expected to take its listener's 40 by 30.
        host.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        assertEquals(40, host.measuredWidth)
        assertEquals(30, host.measuredHeight)
    }
}
