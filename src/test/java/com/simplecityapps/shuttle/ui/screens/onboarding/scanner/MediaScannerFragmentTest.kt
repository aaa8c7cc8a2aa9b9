/*
 * Runs the onboarding scanner page end to end on WAV files with ID3 tags written to the app cache.
 * A folder is chosen through the directory dialog by faking the document-tree picker's result,
 * imported, and read back from the song repository. scan walks the source page and then the
 * scanner page and returns the final status text. page and idleUntil wait for fragments and
 * background work while pumping the main looper. The one test runs three scans in order against
 * one database: a first import, a rescan after a delete and a retag, and a scan that must take
 * over a start-up import held up by an open transaction.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.scanner

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.AppComponent
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.mediaprovider.worker.MediaImportWorker
import com.simplecityapps.shuttle.ShuttleApplication
import com.simplecityapps.shuttle.model.Song
import com.simplecityapps.shuttle.ui.MainActivity
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingParentFragment
import com.simplecityapps.shuttle.ui.screens.onboarding.mediaprovider.MediaProviderSelectionFragment
import com.simplecityapps.shuttle.ui.screens.onboarding.taglib.DirectorySelectionFragment
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.id3.ID3v24Frame
import org.jaudiotagger.tag.id3.framebody.FrameBodyTXXX
import org.jaudiotagger.tag.wav.WavTag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaScannerFragmentTest {
    /**
     * The application's generated component supplies the song repository and the database.
     */
    private val app = RuntimeEnvironment.getApplication() as ShuttleApplication
    /**
     * mkdirs does nothing if the folder is already there.
     */
    private val folder = File(app.cacheDir, "Music").apply { mkdirs() }

    init {
        // WorkManager keeps its instance in a static, which outlives the application of an earlier test.
        val configuration = app.workManagerConfiguration
        // The delegate makes WorkManager.getInstance return an instance bound to this application.
        // This runs in init so that it comes before the activity below is built, because
        // initializers and init blocks run in declaration order.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Advances the paused main looper 20 ms, then sleeps 20 ms of real time, for up to 300 rounds.
     * It returns as soon as done holds and never fails by itself.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** One second of 16-bit mono PCM at 8 kHz, with the given tags (ID3 in the WAV file) and, where given, a track gain. */
    private fun wav(name: String, gain: String? = null, vararg tags: Pair<FieldKey, String>, folder: File = this.folder): File {
        // The data size is 8000 samples × 2 bytes = 16000 bytes. The RIFF size is 36 + data, which
        // is the file length minus the 8 bytes of the RIFF id and size fields.
        val data = 16000
        // After the ids come fmt size 16, PCM format 1, one channel, 8000 Hz, byte rate 16000
        // (8000 × 2), block align 2 and 16 bits. All of these are little-endian, as WAV requires.
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(data)
        // The samples are all zero bytes, which is silence.
        val file = File(folder, name).apply { writeBytes(header.array() + ByteArray(data)) }
        // A file without tags gets no tag block at all, so its import has to fall back to
        // defaults. gain is written only inside this branch.
        if (tags.isNotEmpty()) {
            val audioFile = AudioFileIO.read(file)
            val tag = audioFile.tagOrCreateAndSetDefault as WavTag
            tags.forEach { (key, value) -> tag.setField(key, value) }
            // The gain goes into a user-defined TXXX frame named REPLAYGAIN_TRACK_GAIN.
            if (gain != null) tag.iD3Tag.setFrame(ID3v24Frame("TXXX").apply { body = FrameBodyTXXX(0, "REPLAYGAIN_TRACK_GAIN", gain) })
            audioFile.commit()
        }
        return file
    }

    /**
     * Waits for the first fragment of the given type that has a view. The cast to Fragment is
     * needed because T has no bound.
     */
    private fun <T> page(type: Class<T>): T {
        var page: T? = null
        idleUntil {
            val onboarding = host.childFragmentManager.primaryNavigationFragment as? OnboardingParentFragment
            page = onboarding?.childFragmentManager?.fragments?.filterIsInstance(type)?.firstOrNull { (it as androidx.fragment.app.Fragment).view != null }
            page != null
        }
        return page!!
    }

    // Onboarding opened from settings: the media source page, then the scanner page, which imports and shows the result.
    private fun scan(chooseFolder: File?, onScannerPage: () -> Unit = {}): String {
        host.navController.navigate(R.id.onboardingFragment, bundleOf("isOnboarding" to false))
        val providers = page(MediaProviderSelectionFragment::class.java)
        // null skips the picker and rescans the folders chosen earlier.
        if (chooseFolder != null) {
            providers.requireView().requireViewById<View>(R.id.localButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = providers.childFragmentManager.findFragmentByTag("directories") as DirectorySelectionFragment
            dialog.requireView().requireViewById<View>(R.id.addDirectoryButton).performClick()
            // No picker is shown. Robolectric records the started intent, and receiveResult hands
            // back the folder's file URI as if it had been picked.
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chooseFolder)))
            shadowOf(Looper.getMainLooper()).idle()
            val list = dialog.requireView().requireViewById<ListView>(R.id.directoryList)
            // The folder just added is the list's last row.
            assertEquals(chooseFolder.path, list.getItemAtPosition(list.count - 1))
            dialog.dismiss()
        }
        // Next on the onboarding fragment moves to the scanner page, which runs the import.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<View>(R.id.nextButton).performClick()
        val scanner = page(MediaScannerFragment::class.java)
        onScannerPage()
        // Only the first three characters of each status string are compared, because the full
        // strings are formatted with a count that is not known here.
        val done = listOf(R.string.media_import_complete, R.string.media_import_failed).map { app.getString(it).take(3) }
        idleUntil { done.any { scanner.statusText.text.startsWith(it) } }
        return scanner.statusText.text.toString()
    }

    /**
     * first() takes the flow's first emission, which gives the song list as it is now.
     */
    private fun songs(): List<Song> = runBlocking { (app.generatedComponent() as AppComponent).songRepository.getSongs().first() }

    @Test
    fun importsTheChosenFolderAndFollowsItsChanges() {
        // The folder gets a fully tagged file with a -6.50 dB gain, one with a few tags, one with
        // no tags and a text file. Three songs are expected, because the text file is not audio.
        val first = wav(
            "first.wav", "-6.50 dB", FieldKey.TITLE to "Morning", FieldKey.ARTIST to "Ann", FieldKey.ALBUM_ARTIST to "Band",
            FieldKey.ALBUM to "Days", FieldKey.TRACK to "3", FieldKey.DISC_NO to "2", FieldKey.YEAR to "2001", FieldKey.GENRE to "Jazz"
        )
        val second = wav("second.wav", null, FieldKey.TITLE to "Evening", FieldKey.ARTIST to "Bob", FieldKey.ALBUM to "Nights")
        wav("untagged.wav")
        File(folder, "notes.txt").writeText("not audio")

        assertEquals(app.getString(R.string.media_import_complete, 3), scan(chooseFolder = folder))
        val songs = songs().associateBy { it.name }
        // The untagged song is named after its file name without the extension.
        assertEquals(setOf("Morning", "Evening", "untagged"), songs.keys)
        val morning = songs.getValue("Morning")
        // Duration 1000 ms matches the one-second WAV, the gain text -6.50 dB becomes -6.5, and
        // path is the file URI.
        assertEquals(
            listOf(listOf("Ann"), "Band", "Days", 3, 2, 1000, 2001, listOf("Jazz"), -6.5, Uri.fromFile(first).toString()),
            listOf(morning.artists, morning.albumArtist, morning.album, morning.track, morning.disc, morning.duration, morning.year, morning.genres, morning.replayGainTrack, morning.path)
        )
        assertEquals(listOf(listOf("Bob"), "Nights", null), songs.getValue("Evening").let { listOf(it.artists, it.album, it.replayGainTrack) })
        // With no tags, artists is an empty list while album is null.
        assertEquals(listOf(emptyList<String>(), null, 1000), songs.getValue("untagged").let { listOf(it.artists, it.album, it.duration) })

        // One file gone, one retagged: the next scan deletes the first and updates the other in place.
        second.delete()
        AudioFileIO.read(first).apply { tag.setField(FieldKey.TITLE, "Dawn") }.commit()
        // Moves the modification time 2000 ms past its current value, so that it differs from what
        // the first scan saw.
        first.setLastModified(first.lastModified() + 2000)
        // The count is 2: the deleted file is gone and the two files left are scanned.
        assertEquals(app.getString(R.string.media_import_complete, 2), scan(chooseFolder = null))
        val after = songs().associateBy { it.name }
        assertEquals(setOf("Dawn", "untagged"), after.keys)
        // An unchanged id shows that the row was updated in place rather than deleted and inserted
        // again.
        assertEquals(morning.id, after.getValue("Dawn").id)

        // The start-up import has read its two songs and waits to write them while another folder is chosen: the
        // scanner page's run replaces it and follows it, so the new folder's song arrives too.
        val more = File(app.cacheDir, "More").apply { mkdirs() }
        wav("night.wav", null, FieldKey.TITLE to "Night", folder = more)
        // The open helper exposes the underlying writable database, so the transaction below can
        // be opened directly on it.
        val database = (app.generatedComponent() as AppComponent).mediaDatabaseProvider.get().openHelper.writableDatabase
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        // A second thread opens a transaction and holds it until release, so the import's writes
        // wait on it. held makes sure the transaction is open before the import is enqueued.
        thread { database.beginTransaction(); held.countDown(); release.await(); database.endTransaction() }
        held.await()
        // Lists every run under the import worker's unique work name.
        val runs = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(MediaImportWorker.NAME).get() }
        MediaImportWorker.enqueue(app)
        // A KEY_TOTAL of 2 shows that the start-up run has read the two songs in the first folder
        // and is now waiting to write.
        idleUntil { runs().singleOrNull()?.progress?.getInt(MediaImportWorker.KEY_TOTAL, 0) == 2 }
        // Its id tells it apart from the run that the scanner page enqueues.
        val startUp = runs().single().id
        // While on the scanner page, the test waits until a second run exists under the same name,
        // and only then frees the transaction.
        val status = scan(chooseFolder = more) {
            idleUntil { runs().any { it.id != startUp } }
            release.countDown()
        }
        // The count 3 is the first folder's two songs plus Night.
        assertEquals(app.getString(R.string.media_import_complete, 3), status)
        assertEquals(setOf("Dawn", "untagged", "Night"), songs().map { it.name }.toSet())
    }
}
