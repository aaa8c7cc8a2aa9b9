/*
 * Tests AlbumArtistEntry across three kinds of input: the key it derives from an AlbumArtist, the
 * selection state and single-item check it derives from a list of ListItem, and the Java crash
 * report it writes for an Application. The crash tests depend on shared singletons,
 * CrashSetup.contextAssembly and CrashLogWriter's context, and both must be set before a report
 * can be written. They also depend on the crash folders under the app's files directory, which the
 * assertions then read back.
 */
package app.media

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import assembly.CrashSetup
import com.simplecityapps.shuttle.ShuttleApplication
import com.simplecityapps.shuttle.appinitializers.CrashReportingInitializer
import com.simplecityapps.shuttle.model.AlbumArtist
import java.io.File
import listing.ListItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import selection.ConstantSelectionState
import selection.VariableSelectionState
import storage.CrashLogWriter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlbumArtistEntryTest {
    /**
     * Minimal ListItem whose isConstant answer is fixed at construction, so each test picks what
     * the first item reports.
     */
    private class Item(val constant: Boolean) : ListItem {
        override fun isConstant() = constant
    }

    @Test
    fun keyFallsBackFromNameToFriendlyNameToUnknown() {
        // The name wins when present, the friendly name comes next, and with both null the key is
        // the literal "Unknown".
        assertEquals("A", AlbumArtistEntry(AlbumArtist("A", "F")).getKey())
        assertEquals("F", AlbumArtistEntry(AlbumArtist(null, "F")).getKey())
        assertEquals("Unknown", AlbumArtistEntry(AlbumArtist(null, null)).getKey())
    }

    @Test
    fun firstItemPicksTheSelectionState() {
        // Only the first item decides: a constant first item gives ConstantSelectionState even
        // though a later one is variable, and the reverse order gives VariableSelectionState.
        assertTrue(AlbumArtistEntry(mutableListOf(Item(true), Item(false))).createSelectionState() is ConstantSelectionState)
        assertTrue(AlbumArtistEntry(mutableListOf(Item(false), Item(true))).createSelectionState() is VariableSelectionState)
        assertTrue(AlbumArtistEntry(mutableListOf(Item(true))).isSingleItem())
        // An empty list is not a single item, so exactly one element is needed for true.
        assertFalse(AlbumArtistEntry(mutableListOf<Item>()).isSingleItem())
    }

    @Test
    fun javaCrashIsWrittenWithTheOtherThreadsStacks() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val entry = AlbumArtistEntry(app)
        // Cleared first so the report fails on its assembly check and the expected message can be
        // matched.
        CrashSetup.contextAssembly = null
        val error = runCatching { entry.reportJavaCrash(0, Thread.currentThread(), RuntimeException("boom")) }
        assertEquals("CrashContextAssembly not init", error.exceptionOrNull()?.message)

        // Pass-through assembly that hands the payload back unchanged, so the written JSON is what
        // the entry built.
        CrashSetup.contextAssembly = CrashSetup.ContextAssembly { _, payload -> payload }
        // The writer is a singleton and needs the context to reach the files directory before it
        // can write.
        CrashLogWriter.getInstance().context = app
        entry.reportJavaCrash(0, Thread.currentThread(), RuntimeException("boom"))

        // single() also proves that only one crash file exists, so the failed first call wrote
        // none.
        val log = File(app.filesDir, "crash/CrashLogJava").listFiles()!!.single()
        assertTrue(log.name.matches(Regex("java_\\d+\\.npth")))
        val json = JSONObject(log.readText())
        assertEquals("java_crash", json.getString("event_type"))
        assertTrue(json.getString("data").contains("boom"))
        val stacks = json.getJSONObject("all_thread_stacks").getJSONArray("thread_stacks")
        assertTrue(stacks.length() > 0)
        for (i in 0 until stacks.length()) {
            val thread = stacks.getJSONObject(i)
            // Entries are expected to start with a thread name followed by "(", and none may
            // belong to the thread that reported the crash.
            assertFalse(thread.getString("thread_name").startsWith(Thread.currentThread().name + "("))
            assertTrue(thread.getJSONArray("thread_stack").length() > 0)
        }
        // Both calls were recorded, the first before its assembly check failed.
        assertEquals(2, File(app.filesDir, "crash/history").readLines().size)
    }

    @Test
    @Config(application = ShuttleApplication::class)
    fun uncaughtExceptionIsLoggedThenHandedOn() {
        val app = ApplicationProvider.getApplicationContext<ShuttleApplication>()
        // Kept so the finally block can restore the JVM-wide handler for later tests.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        var handedOn: Throwable? = null
        // Recording handler that the crash initializer should find as the previous default and
        // pass the throwable on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }
        try {
            // Runs the app's own crash-reporting initializer, which replaces the default handler
            // installed just above.
            app.initializers.initializers.filterIsInstance<CrashReportingInitializer>().single().init(app)
            val error = IllegalStateException("boom")
            // Called directly with the main thread, so nothing is thrown and the test goes on to
            // check both effects.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Looper.getMainLooper().thread, error)
            // The very same throwable, not a wrapper, must reach the previous handler.
            assertSame(error, handedOn)
            val log = File(app.filesDir, "crash/CrashLogJava").listFiles()!!.single()
            assertTrue(JSONObject(log.readText()).getString("data").contains("boom"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
