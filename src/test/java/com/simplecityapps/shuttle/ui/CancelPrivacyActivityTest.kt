/*
 * Robolectric tests of the activity that withdraws privacy consent. The first test checks that
 * clicking title_text clears the privacy_policy_agreed flag in the call_show preferences and
 * finishes the activity, and that the splash screen started next adds its privacy dialog again.
 * The second test checks that message_text starts the app-details settings page for this package.
 * It also checks that a toast is shown instead when no activity can take that intent.
 */
package com.simplecityapps.shuttle.ui

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.mera.musicplayer.guonei3.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CancelPrivacyActivityTest {
    @Test
    fun revokingMakesTheNextLaunchAskAgain() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("call_show", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the agreed state is already stored when the activity
        // starts.
        prefs.edit().putBoolean("privacy_policy_agreed", true).commit()
        val screen = Robolectric.buildActivity(CancelPrivacyActivity::class.java).setup().get()
        screen.requireViewById<View>(R.id.title_text).performClick()
        // Advances the looper clock by 300 ms, so work delayed by up to that long has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // With a default of true, this passes only if false is actually stored, not if the key was
        // simply removed.
        assertFalse(prefs.getBoolean("privacy_policy_agreed", true))
        assertTrue(screen.isFinishing)

        // This is the same cached file that SplashActivityTest's @Before writes; this class has no
        // such setup, so it writes the file here.
        File(app.filesDir, "ad_cache").apply { mkdirs() }.resolve("ad_params.json").writeText("[        ]")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(splash.supportFragmentManager.findFragmentByTag("privacy"))
    }

    @Test
    fun settingsButtonOpensThisAppsPageOrSaysWhereItIs() {
        val screen = Robolectric.buildActivity(CancelPrivacyActivity::class.java).setup().get()
        val button = screen.requireViewById<View>(R.id.message_text)
        button.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:${screen.packageName}", intent.dataString)

        // With no settings app to take the intent, a toast names the manual path.
        shadowOf(screen.application).checkActivities(true)
        button.performClick()
        // Only checks that the toast text contains the app name.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(screen.getString(R.string.app_name)))
    }
}
