/*
 * Robolectric tests of how ad parameters are loaded, fetched and used to pick an ad unit. All
 * tests share the application's "com.ad.share.preference" preferences and the cached list at
 * ad_cache/ad_params.json. cache() writes that file and sets the ad_params_exits flag, which a
 * valid fetch also sets. The @Before hook turns ads on, unblocks them and marks the SDKs
 * initialized, so each test meets only the refusals it sets up itself.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.assets.getAssetsFileContent
import app.util.AdEventListener
import java.io.File
import java.net.InetAddress
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdParamsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use asks the context again for the same named preferences file.
     */
    private val prefs get() = context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE)
    private val cacheFile get() = File(context.filesDir, "ad_cache/ad_params.json")
    /**
     * One toutiao unit of weight 1, spliced into position objects so that they differ only in the
     * fields a test cares about.
     */
    private val unit = """"units":[{"ad_unit_id":"a","platform":"toutiao","quantity":1}]"""

    @Before
    fun adsOn() {
        adsEnabled = true
        blocked = false
        sdkInitialized = true
    }

    private fun cache(json: String) {
        // The ad_cache folder may not exist yet in a fresh files directory, and writeText would
        // then fail.
        cacheFile.parentFile!!.mkdirs()
        cacheFile.writeText(json)
        prefs.edit().putBoolean("ad_params_exits", true).commit()
    }

    @Test
    fun loadAdEntitiesReadsTheDefaultAssetFirstThenTheCachedFile() {
        // With no cache flag set, the list comes from the bundled default, with these three
        // positions in this order.
        assertEquals(listOf("splash_position", "interstitial_position_2", "exit_native"), loadAdEntities(context).map { it.position })
        cache("""[{"position":"cached",$unit}]""")
        // Once the list is cached, it replaces the default one whole.
        assertEquals(listOf("cached"), loadAdEntities(context).map { it.position })
    }

    @Test
    fun fetchAdParamsStoresTheServedListValidOnlyWithAnInterstitial() {
        // The server is started at the host and port of the app's own ad_param_url, so the real
        // fetch reaches it.
        val url = JSONObject(context.getAssetsFileContent("ad_configs.json")).getString("ad_param_url").toHttpUrl()
        var body = ""
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // Reads the var body on every request, so one server serves each case's JSON in turn.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(body)
        }
        server.start(InetAddress.getByName(url.host), url.port)
        try {
            // Only a list that includes interstitial_position_2 counts as valid; a list without
            // it, or a bare object, does not.
            for ((json, valid) in listOf("""[{"position":"interstitial_position_2",$unit}]""" to true,
                """[{"position":"exit_native",$unit}]""" to false, """{"position":"interstitial"}""" to false)) {
                body = json
                // Clearing the flag lets the wait below tell when this round's fetch has finished.
                prefs.edit().remove("ad_params_exits").commit()
                fetchAdParams(context)
                val deadline = System.currentTimeMillis() + 10_000
                // The fetch may finish on another thread, so the test polls every 20 ms for up to
                // 10 seconds.
                while (!prefs.contains("ad_params_exits") && System.currentTimeMillis() < deadline) Thread.sleep(20)
                // The served text is cached verbatim, whether or not it is valid.
                assertEquals(json, cacheFile.readText())
                // Defaulting to !valid makes a flag that was never written fail: for a valid case,
                // a missing flag reads false rather than true.
                assertEquals(json, valid, prefs.getBoolean("ad_params_exits", !valid))
            }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun selectAdUnitPicksByWeight() {
        // Weights 3 and 1, so a should win about 3 in 4 picks, around 300 of 400.
        cache("""[{"position":"p","max":5,"units":[{"ad_unit_id":"a","platform":"tencent","quantity":3},
            {"ad_unit_id":"b","platform":"toutiao","quantity":1}]}]""")
        val picks = (1..400).map {
            Thread.sleep(1)
            AdSelector.selectAdUnit(context, "p", AdSelector.emptyCallback)!!.ad_unit_id
        }
        val heavy = picks.count { it == "a" }
        // More than half rules out an even split; fewer than 400 shows that b is still picked.
        assertTrue("$heavy of 400", heavy > 200 && heavy < 400)
    }

    @Test
    fun selectAdUnitRefusesPositionsThatMayNotShow() {
        // ok may show. off has max 0, capped has max 1, cold has a 10-minute de window, and blank
        // has a unit id of one space.
        cache("""[{"position":"ok","max":5,$unit},{"position":"off","max":0,$unit},{"position":"capped","max":1,$unit},
            {"position":"cold","max":5,"de":10,$unit},{"position":"blank","max":5,"units":[{"ad_unit_id":" ","platform":"toutiao","quantity":1}]}]""")
        val listener = object : AdEventListener {
            var none = 0
            var adb = 0
            override fun onNoAdUnit() { none++ }
            override fun onAdbDetected() { adb++ }
        }
        assertNotNull(AdSelector.selectAdUnit(context, "ok", listener))
        // A start keeps the first start's time: 11 minutes on, the 10-minute cold window is over.
        prefs.edit().putLong("ad_record_init_time", System.currentTimeMillis() - 11 * 60_000).commit()
        // The recorded first start lies 11 minutes back, so cold, with its 10-minute window, is
        // already served.
        initAdSdks(context)
        assertNotNull(AdSelector.selectAdUnit(context, "cold", listener))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Raises capped's stored count twice, past its max of 1.
        repeat(2) { increasePreferenceValue(activity, "capped") }
        // The first start opens it.
        prefs.edit().remove("ad_record_init_time").commit()
        // With the record removed, this start counts as the first, so cold falls back inside its
        // window.
        initAdSdks(context)
        // Each of these four refusals is expected to call onNoAdUnit.
        for (tag in listOf("off", "capped", "cold", "blank")) assertNull(tag, AdSelector.selectAdUnit(context, tag, listener))
        blocked = true
        assertNull(AdSelector.selectAdUnit(context, "ok", listener))
        blocked = false
        // With ADB enabled in the global settings, even ok is refused.
        Settings.Global.putInt(context.contentResolver, Settings.Global.ADB_ENABLED, 1)
        assertNull(AdSelector.selectAdUnit(context, "ok", listener))
        // Six, one for each null result above: the four positions, the blocked call and the ADB
        // call.
        assertEquals(6, listener.none)
        assertTrue(listener.adb > 0)
    }
}
