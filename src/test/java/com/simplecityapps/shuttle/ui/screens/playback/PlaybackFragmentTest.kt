/*
 * Opens the playback screen from the main activity's playback button and checks its repeat and
 * shuffle buttons against the state held by the presenter and the view model. Each repeat label is
 * looked up in the repeat_modes array by the mode's ordinal, so the array's order has to follow
 * the enum's order.
 */
package com.simplecityapps.shuttle.ui.screens.playback

import android.os.Looper
import android.view.View
import android.widget.Button
import app.playback.RepeatController.RepeatMode
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaybackFragmentTest {
    @Test
    fun repeatCyclesOffAllOneOffAndShuffleTurnsOn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The click only posts the navigation; idle lets it finish before the nav host's primary
        // fragment is read.
        activity.findViewById<View>(R.id.playback_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as PlaybackFragment
        val repeat = fragment.requireView().requireViewById<Button>(R.id.repeatButton)
        val names = activity.resources.getStringArray(R.array.repeat_modes)
        // Three clicks give All, One, Off, so the mode starts at Off and wraps back to it after
        // One.
        val seen = (1..3).map {
            repeat.performClick()
            assertEquals(names[fragment.presenter.repeatController.repeatMode.ordinal], repeat.text.toString())
            fragment.presenter.repeatController.repeatMode
        }
        assertEquals(listOf(RepeatMode.All, RepeatMode.One, RepeatMode.Off), seen)

        val playbackManager = fragment.viewModel.playbackManager
        assertFalse(playbackManager.shuffle)
        // Shuffle starts off, and one click sets it in the playback manager at once.
        fragment.requireView().requireViewById<View>(R.id.shuffleButton).performClick()
        assertTrue(playbackManager.shuffle)
    }
}
