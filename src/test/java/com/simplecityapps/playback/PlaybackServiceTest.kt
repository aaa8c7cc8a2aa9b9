/*
 * Checks that Robolectric can create PlaybackService and that creation injects it, leaving its
 * playback and media session managers set.
 */
package com.simplecityapps.playback

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackServiceTest {
    @Test
    fun isCreatedAndInjected() {
        // create() runs only onCreate, so the injection the assertions check must already have
        // happened there.
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        assertTrue(service.injected)
        assertNotNull(service.playbackManager)
        assertNotNull(service.mediaSessionManager)
    }
}
