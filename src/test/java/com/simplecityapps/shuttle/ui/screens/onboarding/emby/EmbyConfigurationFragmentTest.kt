/*
 * Drives the sign-in dialog on the onboarding media source page inside a Robolectric-built
 * MainActivity, with HTTP answered by a local MockWebServer. openDialog navigates to onboarding,
 * waits for the source page to have a view, clicks its button and returns the dialog fragment
 * found by tag. idleUntil pumps the main looper while the request runs on another thread. The
 * single test runs empty fields, a refused password, a good sign-in and a reopened dialog in that
 * order, because each step reads state that the previous step left in the same credential store.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.emby

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.MainActivity
import com.simplecityapps.shuttle.ui.common.view.CircularLoadingView
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingParentFragment
import com.simplecityapps.shuttle.ui.screens.onboarding.mediaprovider.MediaProviderSelectionFragment
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmbyConfigurationFragmentTest {
    /**
     * Each test instance gets its own server, whose URL goes into the address field; stop shuts it
     * down after the test.
     */
    private val server = MockWebServer()
    /**
     * setup() takes the activity through create, start and resume, so the nav host already exists
     * when openDialog looks it up.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun stop() = server.shutdown()

    /**
     * Each round advances the paused main looper by 20 ms of fake time and then sleeps 20 ms of
     * real time, so main-thread posts and work on other threads can both progress. It returns as
     * soon as done holds. After 200 rounds it just returns without failing, and the caller's own
     * assert then reports the timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }

    // Onboarding opened from settings (isOnboarding=false) starts at the media source page, whose Emby entry opens the dialog.
    private fun openDialog(): EmbyConfigurationFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.onboardingFragment, bundleOf("isOnboarding" to false))
        // The page lives in the onboarding fragment's own child manager, and it counts only once
        // its view exists, because the click below needs that view.
        var page: MediaProviderSelectionFragment? = null
        idleUntil {
            val onboarding = host.childFragmentManager.primaryNavigationFragment as? OnboardingParentFragment
            page = onboarding?.childFragmentManager?.fragments?.filterIsInstance<MediaProviderSelectionFragment>()?.firstOrNull { it.view != null }
            page != null
        }
        // The click shows the dialog on the page's child fragment manager under the tag "emby".
        // idle() lets that pending transaction commit before the lookup.
        page!!.requireView().requireViewById<View>(R.id.embyButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return page!!.childFragmentManager.findFragmentByTag("emby") as EmbyConfigurationFragment
    }

    @Test
    fun signsInWithTheRightCredentialsOnly() {
        val fragment = openDialog()
        val dialog = fragment.dialog as AlertDialog
        // The positive button exists only once the dialog is shown; the same button is clicked for
        // all three attempts.
        val signIn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        signIn.performClick()
        assertEquals(activity.getString(R.string.validation_field_required), fragment.addressInputLayout.error?.toString())
        assertEquals(activity.getString(R.string.validation_field_required), fragment.userNameInputLayout.error?.toString())
        assertNull(fragment.passwordInputLayout.error)
        assertEquals(0, server.requestCount)

        // The /emby prefix checks that the sign-in path is appended to the typed address, giving
        // /emby/Users/AuthenticateByName.
        val address = server.url("/emby").toString()
        fragment.addressInputLayout.editText!!.setText(address)
        fragment.userNameInputLayout.editText!!.setText("demo")
        fragment.passwordInputLayout.editText!!.setText("wrong")
        // The response is queued before the click so that the server has an answer ready; 401 is
        // the refusal.
        server.enqueue(MockResponse().setResponseCode(401))
        signIn.performClick()
        // The error state appears only after the request returns from another thread, so the test
        // waits for it here.
        idleUntil { fragment.loadingView.state is CircularLoadingView.State.Error }
        assertTrue(fragment.loadingView.state is CircularLoadingView.State.Error)
        assertTrue(dialog.isShowing)
        // The form is back without the loading view over it; the refusal shows on the password field.
        assertEquals(View.VISIBLE, fragment.inputGroup.visibility)
        assertEquals(View.GONE, fragment.loadingView.visibility)
        assertEquals(activity.getString(R.string.media_provider_authentication_failed), fragment.passwordInputLayout.error?.toString())
        // The address is stored even though this sign-in failed.
        assertEquals(address, fragment.authenticationManager.credentialStore.address)
        // takeRequest returns the refused request, because the empty-form click sent nothing.
        val request = server.takeRequest()
        assertEquals("/emby/Users/AuthenticateByName", request.path)
        assertEquals("{\"Username\":\"demo\",\"Pw\":\"wrong\"}", request.body.readUtf8())

        fragment.passwordInputLayout.editText!!.setText("secret")
        // A body with a user Id and an AccessToken counts as success: the dialog closes and the
        // token t1 is stored.
        server.enqueue(MockResponse().setBody("{\"User\":{\"Id\":\"u1\"},\"AccessToken\":\"t1\"}"))
        signIn.performClick()
        idleUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        val store = fragment.authenticationManager.credentialStore
        assertEquals("t1", store.accessToken)

        // Reopened, the form shows the saved address; switching "keep signed in" off signs out.
        val again = openDialog()
        assertEquals(address, again.addressInputLayout.editText!!.text.toString())
        // Unchecking the switch clears the token at once, with no looper idling, as seen through
        // the store captured before.
        again.requireDialog().requireViewById<CompoundButton>(R.id.signedInSwitch).isChecked = false
        assertNull(store.accessToken)
    }
}
