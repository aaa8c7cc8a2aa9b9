/*
 * Robolectric test of the in-app web page activity. It starts the activity with path and title
 * extras, then checks the title view and the URL the WebView loaded. It then fills the shadow
 * WebView's history. The system back key and the back arrow must each call goBack while there is
 * history to go back to, and the activity must finish once there is none.
 */
package com.simplecityapps.shuttle.ui

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.mera.musicplayer.guonei3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebDetailsActivityTest {
    @Test
    fun showsThePageAndBackStepsThroughHistoryThenCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebDetailsActivity::class.java)
            .putExtra("path", "http://localhost/a.html").putExtra("title", "A")
        val page = Robolectric.buildActivity(WebDetailsActivity::class.java, intent).setup().get()
        val web = shadowOf(page.requireViewById<WebView>(R.id.web_content))
        assertEquals("A", page.requireViewById<TextView>(R.id.tv_web_title).text.toString())
        assertEquals("http://localhost/a.html", web.lastLoadedUrl)

        // With three entries the WebView can go back twice; the third back has nothing to return
        // to and closes the page.
        web.pushEntryToHistory("http://localhost/a.html")
        web.pushEntryToHistory("http://localhost/b.html")
        web.pushEntryToHistory("http://localhost/c.html")
        // The system back key steps back as the back arrow does.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        // goBackInvocations counts calls to goBack, not pages: 1 here, then 2 after the arrow is
        // clicked.
        assertEquals(1, web.goBackInvocations)
        val back = page.requireViewById<View>(R.id.iv_back)
        back.performClick()
        assertFalse(page.isFinishing)
        assertEquals(2, web.goBackInvocations)
        back.performClick()
        // The third back press, with the history used up, finishes the activity instead of calling
        // goBack.
        assertTrue(page.isFinishing)
    }
}
