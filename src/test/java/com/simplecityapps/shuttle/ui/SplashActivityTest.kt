/*
 * Robolectric tests of the splash activity's first-run privacy dialog and its hand-off to
 * MainActivity. Consent lives in the call_show preferences under privacy_policy_agreed, and the ad
 * counters live in the com.ad.share.preference file. @Before writes a cached ad-parameter file
 * before every test. Each test starts the splash with setup() and finds the dialog by its privacy
 * tag. idle(ms) advances the main looper's clock, so the delayed start of MainActivity can be
 * checked at chosen times.
 */
package com.simplecityapps.shuttle.ui

import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.permission.PermissionDialog
import java.io.File
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun prefs(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Advances the main looper clock by ms and runs everything due by then; idle(0) runs only the
     * tasks that are already due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Returns null when no fragment has the privacy tag; the cast fails if the tagged fragment is
     * not a PermissionDialog.
     */
    private fun dialogOf(splash: SplashActivity) = splash.supportFragmentManager.findFragmentByTag("privacy") as PermissionDialog?

    @Before
    fun freshAdParams() {
        // A fresh cached ad-parameter file, so the splash does not fetch one over the network.
        File(RuntimeEnvironment.getApplication().filesDir, "ad_cache").apply { mkdirs() }.resolve("ad_params.json").writeText("[        ]")
    }

    @Test
    fun firstLaunchAsksAndAgreeingShowsTheSplashAdThenMain() {
        // A first launch has no cached ad parameters: the default ones apply.
        File(RuntimeEnvironment.getApplication().filesDir, "ad_cache/ad_params.json").delete()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Nothing agreed is stored in this test, so the dialog must have been added.
        val dialog = dialogOf(splash)!!
        assertTrue(dialog.isShowing)
        val view = dialog.requireView()
        assertEquals(splash.getString(R.string.app_name), view.requireViewById<TextView>(R.id.dialog_title).text.toString())
        assertEquals(splash.getString(R.string.permission_dialog_disagree), view.requireViewById<Button>(R.id.disagree_exit).text.toString())
        // The cast fails if the links text is not a Spanned, so the links must be spans inside one
        // text.
        val text = view.requireViewById<TextView>(R.id.dialog_links).text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(3, links.size)
        for (link in links) {
            // Each span click must start WebDetailsActivity, titled with the span's text with the
            // 《 》 brackets trimmed from its ends; for example, 《X》 becomes X.
            link.onClick(view)
            // nextStartedActivity removes the intent it returns, so each loop pass sees only the
            // intent from its own click.
            val page = shadowOf(splash).nextStartedActivity
            assertEquals(WebDetailsActivity::class.java.name, page.component!!.className)
            assertEquals(text.substring(text.getSpanStart(link), text.getSpanEnd(link)).trim('《', '》'), page.getStringExtra("title"))
        }

        view.requireViewById<Button>(R.id.grant_permissions).performClick()
        // The flag is read before any idling, so the click must store it at once.
        assertTrue(prefs("call_show").getBoolean("privacy_policy_agreed", false))
        // idle(0) lets the splash ad go into the container, while the delayed start of
        // MainActivity is still pending.
        idle(0)
        assertEquals(1, splash.viewBinding.fragmentContainer.childCount)
        // splash_position must read 1 after this one ad; its default here is 0.
        assertEquals(1, prefs("com.ad.share.preference").getInt("com.ad.preference.splash_position", 0))
        assertNull(shadowOf(splash).nextStartedActivity)
        // 3500 ms of looper time must be enough for the delayed start of MainActivity; the test
        // does not pin the exact delay.
        idle(3500)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun disagreeingLeavesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        dialogOf(splash)!!.requireView().requireViewById<Button>(R.id.disagree_exit).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(prefs("call_show").getBoolean("privacy_policy_agreed", false))
    }

    @Test
    fun laterLaunchResetsDailyCountsAndMovesOnAfterAPause() {
        // today - 1 marks an earlier day; on 1 January it gives 0, which still differs from
        // today's 1.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        prefs("call_show").edit().putBoolean("privacy_policy_agreed", true).commit()
        // An old ad_day with a nonzero splash_position: the launch must set ad_day to today and
        // reset the position to 0.
        prefs("com.ad.share.preference").edit().putInt("ad_day", today - 1).putInt("com.ad.preference.splash_position", 3).commit()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        // Agreement is already stored, so no privacy dialog may be added.
        assertNull(dialogOf(splash))
        assertEquals(today, prefs("com.ad.share.preference").getInt("ad_day", 0))
        // A default of -1 makes this fail when the key is missing, rather than passing on a
        // default of 0.
        assertEquals(0, prefs("com.ad.share.preference").getInt("com.ad.preference.splash_position", -1))

        controller.pause()
        // While paused, 3000 ms pass without MainActivity being started, so the pending move waits
        // for the activity to be resumed.
        idle(3000)
        assertNull(shadowOf(splash).nextStartedActivity)
        controller.resume()
        // Resuming alone, with no further idling, must start MainActivity straight away.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
