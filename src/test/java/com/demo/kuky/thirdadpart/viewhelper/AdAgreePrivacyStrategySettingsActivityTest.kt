/*
 * Tests that the ad privacy switch shows the stored agreement and stores each toggle in the
 * com.ad.share.preference file. It also checks that initAdSdks follows that stored choice, using
 * the global sdkInitialized flag.
 */
package com.demo.kuky.thirdadpart.viewhelper

import android.content.Context
import android.widget.Switch
import app.ads.initAdSdks
import app.ads.sdkInitialized
import com.mera.musicplayer.guonei3.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdAgreePrivacyStrategySettingsActivityTest {
    /**
     * Builds a new activity on each call, so the switch's initial state is read from the
     * preferences afresh.
     */
    private fun switch() = Robolectric.buildActivity(AdAgreePrivacyStrategySettingsActivity::class.java).setup().get()
        .requireViewById<Switch>(R.id.ad_switch)

    @Test
    fun showsTheStoredChoiceAndStoresEachToggleWhichTheAdStartFollows() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE)
        val first = switch()
        // With nothing stored yet, the switch starts checked.
        assertTrue(first.isChecked)
        first.performClick()
        assertFalse(prefs.getBoolean("com.ad.qq.agree_privacy_strategy", true))
        // Reset first, since the flag is global and would otherwise carry over from earlier work.
        sdkInitialized = false
        initAdSdks(RuntimeEnvironment.getApplication())
        assertFalse(sdkInitialized)

        val second = switch()
        // The second activity reads the false written by the first click.
        assertFalse(second.isChecked)
        second.performClick()
        assertTrue(prefs.getBoolean("com.ad.qq.agree_privacy_strategy", false))
        initAdSdks(RuntimeEnvironment.getApplication())
        assertTrue(sdkInitialized)
    }
}
