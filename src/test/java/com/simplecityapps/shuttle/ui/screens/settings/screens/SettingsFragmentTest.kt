/*
 * Checks the settings screen reached from the main activity: the activity, web page or nested
 * screen each entry opens, onboarding reopened from media settings, the extra-dark theme switch
 * and the changelog switch. current() idles the main looper before it reads the nav host's primary
 * fragment, because clicks only post their navigation; click and openSettings both go through it.
 * activity and host are getters, since a theme change recreates the activity and its fragments.
 */
package com.simplecityapps.shuttle.ui.screens.settings.screens

import android.graphics.Color
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.demo.kuky.thirdadpart.viewhelper.AdAgreePrivacyStrategySettingsActivity
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.CancelPrivacyActivity
import com.simplecityapps.shuttle.ui.MainActivity
import com.simplecityapps.shuttle.ui.WebDetailsActivity
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingPage
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingParentFragment
import com.simplecityapps.shuttle.ui.screens.settings.screens.appearance.AppearancePreferenceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * The controller is kept so that the activity getter returns the instance that exists after a
     * recreation.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity get() = controller.get()
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun current(): Fragment {
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Finds the entry by key on whatever preference screen is current. The !! throws if that
     * screen has no such key.
     */
    private fun click(key: String) = (current() as PreferenceFragmentCompat).findPreference<Preference>(key)!!.performClick()

    private fun openSettings() = current().requireView().requireViewById<View>(R.id.settings_button).performClick()

    @Test
    fun eachEntryOpensItsPageScreenOrActivity() {
        openSettings()
        // Each of these entries starts WebDetailsActivity with its page address in the "path"
        // extra.
        val pages = mapOf(
            "pref_privacy_policy" to "http://content.example/privacy-policy.html",
            "pref_user_agreement" to "http://content.example/user-agreement.txt",
            "pref_personal_info" to "http://content.example/personal-information.html",
            "pref_icp" to "https://beian.miit.gov.cn/#/home",
            "pref_contact" to "http://content.example/contact-us.html",
        )
        for ((key, url) in pages) {
            click(key)
            // nextStartedActivity takes the recorded intent off the queue, so each loop round sees
            // only the activity its own click started.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(WebDetailsActivity::class.java.name, started.component!!.className)
            assertEquals(url, started.getStringExtra("path"))
        }
        val activities = mapOf("pref_ad_privacy" to AdAgreePrivacyStrategySettingsActivity::class.java, "pref_cancel_privacy" to CancelPrivacyActivity::class.java)
        for ((key, type) in activities) {
            click(key)
            assertEquals(type.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        val screens = mapOf(
            "pref_debug" to R.id.debugPreferenceFragment, "pref_widget" to R.id.widgetPreferenceManager,
            "pref_media" to R.id.mediaPreferenceFragment, "pref_app_info" to R.id.appInfoPreferenceFragment,
            "pref_artwork" to R.id.artworkPreferenceFragment, "pref_playlist" to R.id.playlistPreferenceFragment,
            "pref_display" to R.id.displayPreferenceFragment,
        )
        // Each key navigates within the nav graph; the key is the assert message. Popping back has
        // to land on SettingsFragment before the next key is clicked.
        for ((key, id) in screens) {
            click(key)
            idle()
            assertEquals(key, id, host.navController.currentDestination!!.id)
            host.navController.popBackStack()
            assertTrue(current() is SettingsFragment)
        }
    }

    @Test
    fun mediaEntryReopensOnboardingWhoseNextButtonWalksItsPages() {
        openSettings()
        click("pref_media")
        click("pref_media_provider")
        val onboarding = current() as OnboardingParentFragment
        // Opened from settings, onboarding is not a first run, and it has only the source and
        // scanner pages.
        assertFalse(onboarding.requireArguments().getBoolean("isOnboarding"))
        assertEquals(listOf(OnboardingPage.MediaProviderSelection, OnboardingPage.MediaScanner), onboarding.adapter.pages)
        val next = onboarding.requireView().requireViewById<View>(R.id.nextButton)
        // The first Next moves the pager to the scanner page. The second one, with no page left,
        // leaves onboarding and returns to media settings.
        next.performClick()
        assertEquals(1, onboarding.viewPager.currentItem)
        idle()
        next.performClick()
        assertTrue(current() is MediaPreferenceFragment)
    }

    @Test
    fun extraDarkSwitchStoresTheValueAndReappliesTheThemeOnlyOnChange() {
        openSettings()
        click("pref_display")
        val appearance = current() as AppearancePreferenceFragment
        val switch = appearance.requireView().requireViewById<CompoundButton>(R.id.extraDarkSwitch)
        val before = activity
        // Checking the switch stores true and recreates the activity. After idle, the new
        // activity's theme resolves windowBackground to black.
        switch.isChecked = true
        assertTrue(appearance.preferenceManager.sharedPreferences.getBoolean("pref_theme_extra_dark", false))
        idle()
        assertNotSame(before, activity)
        val background = TypedValue().also { activity.theme.resolveAttribute(android.R.attr.windowBackground, it, true) }
        assertEquals(Color.BLACK, background.data)
        // The switch is found again, because the old view belonged to the activity that was
        // replaced.
        val again = current().requireView().requireViewById<CompoundButton>(R.id.extraDarkSwitch)
        assertTrue(again.isChecked)
        // A value already stored (here: off, set elsewhere) is neither written again nor re-applied.
        appearance.preferenceManager.sharedPreferences.edit().putBoolean("pref_theme_extra_dark", false).commit()
        val after = activity
        // The stored value is already false, so unchecking neither writes again nor recreates the
        // activity.
        again.isChecked = false
        idle()
        assertSame(after, activity)
    }

    @Test
    fun changelogSwitchFollowsTheStoredValue() {
        openSettings()
        click("pref_app_info")
        val switch = (current() as AppInfoPreferenceFragment).findPreference<SwitchPreference>("changelog_show_on_launch")!!
        // The switch starts checked. apply() changes the in-memory preferences at once, and the
        // switch reflects the new value with no idling.
        assertTrue(switch.isChecked)
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("changelog_show_on_launch", false).apply()
        assertFalse(switch.isChecked)
    }
}
