/*
 * Robolectric tests of the main activity, started with loadInterstitial set to true. The activity
 * and its navigation host are built as fields, so JUnit's new instance per test method gives each
 * test a freshly set-up activity. current() idles the main looper before reading the primary
 * navigation fragment, so the fragment transactions queued by navigation have run. One test checks
 * injection, the flag and the settings button. The other navigates to each listed destination id
 * and checks the fragment class, the destination id and the arguments.
 */
package com.simplecityapps.shuttle.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ShuttleApplication
import com.simplecityapps.shuttle.model.Genre
import com.simplecityapps.shuttle.ui.screens.debug.DebugDrawerFragment
import com.simplecityapps.shuttle.ui.screens.library.genres.detail.GenreDetailFragment
import com.simplecityapps.shuttle.ui.screens.library.genres.detail.GenreDetailFragmentArgs
import com.simplecityapps.shuttle.ui.screens.main.MainFragment
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingParentFragment
import com.simplecityapps.shuttle.ui.screens.opensource.LicensesDialogFragment
import com.simplecityapps.shuttle.ui.screens.settings.screens.AppInfoPreferenceFragment
import com.simplecityapps.shuttle.ui.screens.settings.screens.ArtworkPreferenceFragment
import com.simplecityapps.shuttle.ui.screens.settings.screens.DebugPreferenceFragment
import com.simplecityapps.shuttle.ui.screens.settings.screens.MediaPreferenceFragment
import com.simplecityapps.shuttle.ui.screens.settings.screens.PlaylistPreferenceFragment
import com.simplecityapps.shuttle.ui.screens.settings.screens.SettingsFragment
import com.simplecityapps.shuttle.ui.screens.settings.screens.WidgetPreferenceFragment
import com.simplecityapps.shuttle.ui.screens.settings.screens.appearance.AppearancePreferenceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The extra is read back as activity.loadInterstitial in the first test.
     */
    private val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("loadInterstitial", true)
    /**
     * setup() takes the activity through create, start, post-create, resume and visible before any
     * test code runs.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    /**
     * The cast fails if nav_host_fragment holds anything other than a NavHostFragment.
     */
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun current(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        // The primary navigation fragment is the shown destination; the !! fails if navigation has
        // not set one.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun startsInjectedAndReachesTheSettings() {
        assertTrue(activity.application is ShuttleApplication)
        assertTrue(activity.injected)
        // Holds only because the field's intent carries loadInterstitial = true.
        assertTrue(activity.loadInterstitial)
        val main = current() as MainFragment
        assertNotNull(main.viewModel)
        main.requireView().requireViewById<View>(R.id.settings_button).performClick()
        // Clicking settings_button must have navigated to the settings screen.
        assertTrue(current() is SettingsFragment)

        // Screens without injected fields attach through their injectors' no-argument methods.
        for (fragment in listOf(DebugDrawerFragment(), LicensesDialogFragment())) {
            // commitNow runs the add synchronously, so isAdded can be asserted straight after; the
            // fragments are added with no container and a null tag.
            activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
            assertTrue(fragment.isAdded)
        }
    }

    @Test
    fun everyDestinationOpens() {
        // Pairs each destination id with the fragment class it must show; the list order is also
        // the order in which they are pushed.
        val destinations = listOf(
            R.id.playlistPreferenceFragment to PlaylistPreferenceFragment::class.java,
            R.id.artworkPreferenceFragment to ArtworkPreferenceFragment::class.java,
            R.id.displayPreferenceFragment to AppearancePreferenceFragment::class.java,
            R.id.appInfoPreferenceFragment to AppInfoPreferenceFragment::class.java,
            R.id.mediaPreferenceFragment to MediaPreferenceFragment::class.java,
            R.id.debugPreferenceFragment to DebugPreferenceFragment::class.java,
            R.id.widgetPreferenceManager to WidgetPreferenceFragment::class.java,
            R.id.onboardingFragment to OnboardingParentFragment::class.java,
        )
        for ((id, type) in destinations) {
            host.navController.navigate(id)
            assertEquals(type, current().javaClass)
            // Checks the controller's own state as well as the fragment, so a wrong id that
            // happens to show the same class still fails.
            assertEquals(id, host.navController.currentDestination!!.id)
        }
        // After the loop the top destination is the onboarding one, and its arguments must carry
        // isOnboarding as true.
        assertEquals(true, current().requireArguments().getBoolean("isOnboarding"))

        // The bundle carries only genre, yet the expected args below have true as their second
        // field, so that value must come from somewhere other than this bundle.
        host.navController.navigate(R.id.genreDetailFragment, bundleOf("genre" to Genre("Jazz")))
        val genre = current() as GenreDetailFragment
        // A non-null factory shows that the fragment was injected when it attached.
        assertNotNull(genre.factory)
        assertEquals(GenreDetailFragmentArgs(Genre("Jazz"), true), GenreDetailFragmentArgs.fromBundle(genre.requireArguments()))
    }
}
