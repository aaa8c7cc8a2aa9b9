/*
 * Boots the application under Robolectric with native graphics, asserts it is a
 * ShuttleApplication, and resolves the launcher activity from the package manager's launch intent.
 * It then runs that activity up to resumed and drains the main looper. Finally it renders the
 * activity's decor view, with any showing dialog on top, into one bitmap and saves it as a PNG.
 */
package com.simplecityapps.shuttle

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Starts the app as Android does (the Application, then the launcher activity) and saves what it shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ShuttleApplication)
        // The launch intent's component names the activity class, and the !! fails the test if the
        // package declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Runs the tasks queued during setup, so the drawn frame includes their effects.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        // A dialog has a window of its own: draw it centred over the screen, as it shows.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            // Example: a 1080×1920 screen and a 900×600 dialog give an offset of (90, 660), which
            // places the dialog in the middle.
            canvas.translate((screen.width - it.width) / 2f, (screen.height - it.height) / 2f)
            it.draw(canvas)
        }
        // The relative path resolves against the test's working directory, and the folder is
        // created if it is missing.
        val file = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
