package com.simplecityapps.playback

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.di.AppComponent
import app.di.HiltBaseApplication
import app.playback.RepeatController.RepeatMode
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.model.Song
import com.simplecityapps.shuttle.ui.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import queue.QueueWatcher
import replaygain.ReplayGainMode
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = (activity.application as HiltBaseApplication).generatedComponent() as AppComponent
    private val manager = component.playbackManagerProvider.get()

    @After
    fun release() = manager.playback.release()

    // A 16-bit mono PCM WAV file at 8 kHz: a square wave of amplitude 8000.
    private fun wav(name: String, seconds: Int): File {
        val samples = 8000 * seconds
        val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        repeat(samples) { buffer.putShort(if (it % 20 < 10) 8000 else -8000) }
        return folder.newFile(name).apply { writeBytes(buffer.array()) }
    }

    private fun song(name: String, path: String) =
        Song(name, 1, 1, 0, null, emptyList(), path, null, emptyList(), null, 0, "audio/wav", Date(), replayGainTrack = -6.0206)

    // ExoPlayer's playback thread is real; the main looper and the clock move on only here.
    private fun runUntil(condition: () -> Boolean) {
        repeat(5000) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
        throw AssertionError("timed out")
    }

    private fun view(id: Int) = activity.requireViewById<View>(R.id.playbackSheetContainer).requireViewById<TextView>(id)

    private fun text(id: Int) = view(id).text.toString()

    private fun miniTitle() = activity.requireViewById<TextView>(R.id.miniTitleText).text.toString()

    private fun expandMiniPlayer() = (activity.requireViewById<View>(R.id.miniTitleText).parent as View).performClick()

    @Test
    fun playsTheQueueAndAStreamThroughTheScreens() {
        component.replayGainAudioProcessorProvider.get().mode = ReplayGainMode.Track
        var loudest = 0
        ShadowAudioTrack.addAudioDataListener { _, bytes, _ ->
            val samples = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            while (samples.remaining() >= 2) loudest = maxOf(loudest, Math.abs(samples.short.toInt()))
        }
        val songs = listOf(song("A", wav("a.wav", 30).path), song("B", wav("b.wav", 2).path))

        // The mini player expands the sheet to the playback screen; repeat One, so that a song plays on (Robolectric's
        // AudioTrack takes what it is given at once, so a song otherwise ends within a few steps).
        expandMiniPlayer()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.playbackSheetContainer).visibility)
        // Under the main screen's buttons the sheet is short: its lowest buttons scroll into view whole.
        listOf(R.id.repeatButton, R.id.dspButton).map(::view).forEach {
            shadowOf(Looper.getMainLooper()).idle()
            it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true)
            shadowOf(Looper.getMainLooper()).idle()
            val shown = Rect()
            assertTrue(it.height > 0 && it.getGlobalVisibleRect(shown) && shown.height() == it.height)
        }
        view(R.id.repeatButton).performClick()
        view(R.id.repeatButton).performClick()
        assertEquals(RepeatMode.One, manager.queueManager.repeatMode)

        // As the library starts a queue.
        manager.load(songs, 0) { it.onSuccess { manager.play() } }
        runUntil { manager.playback.isPlaying() }
        assertEquals("A", miniTitle())
        assertEquals("A", text(R.id.titleText))
        assertEquals("Playing", text(R.id.stateText))
        runUntil { text(R.id.progressText).let { it.endsWith(" / 0:30") && !it.startsWith("0:00") } }

        // Playing started the service, which keeps playback in the foreground with the song's notification.
        val started = shadowOf(activity.application).nextStartedService
        assertEquals(PlaybackService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(PlaybackService::class.java, started).create().startCommand(0, 1).get()
        assertEquals("A", shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)

        // The equalizer and the replay gain (-6 dB on a square wave of 8000) are in the chain.
        assertTrue(component.equalizerAudioProcessorProvider.get().isActive)
        assertEquals(4000.0, loudest.toDouble(), 2.0)

        // Pause stops; the screen shows where it stopped.
        view(R.id.playPauseButton).performClick()
        runUntil { !manager.playback.isPlaying() }
        // The playback thread reports where it really stopped a little later; wait until the position holds.
        var held: Int? = null
        runUntil { Thread.sleep(200); (manager.playback.getProgress() == held).also { held = manager.playback.getProgress() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val progress = manager.playback.getProgress()!!
        assertEquals("Paused", text(R.id.stateText))
        assertEquals("%d:%02d / 0:30".format(progress / 60000, progress / 1000 % 60), text(R.id.progressText))
        assertTrue(manager.settingsStore.getPlaybackPosition()!! > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(progress, manager.playback.getProgress())

        // Next moves to B; with repeat One, B starts over instead of ending the queue.
        view(R.id.nextButton).performClick()
        assertEquals("B", text(R.id.titleText))
        assertEquals("B", miniTitle())
        view(R.id.playPauseButton).performClick()
        var furthest = 0
        runUntil {
            val position = manager.playback.getProgress()!!
            furthest = maxOf(furthest, position)
            furthest > 1500 && position < furthest - 1000
        }
        assertTrue(manager.playback.isPlaying())
        assertEquals("B", manager.queueManager.getCurrentItem()!!.song.name)

        // Repeat All: B ends by itself and A follows; as the queue moves on, the notification names A.
        val shown = mutableListOf<CharSequence?>()
        component.queueWatcherProvider.get().addCallback(object : QueueWatcher.Callback {
            override fun onQueueChanged() { shown += shadowOf(service).lastForegroundNotification?.let { shadowOf(it).contentTitle } }
        })
        manager.setRepeatMode(RepeatMode.All)
        runUntil { manager.queueManager.getCurrentItem()!!.song.name == "A" }
        assertEquals("A", shown.last())
        manager.setRepeatMode(RepeatMode.Off)

        // An ICY stream: its StreamTitle reaches the playback screen.
        val audio = wav("stream.wav", 2).readBytes()
        val metadata = "StreamTitle='Artist - Live';".toByteArray().copyOf(32)
        val body = Buffer()
        for (offset in audio.indices step 1000) {
            body.write(audio, offset, minOf(1000, audio.size - offset))
            if (offset == 1000) body.writeByte(2).write(metadata) else body.writeByte(0)
        }
        val server = MockWebServer()
        server.enqueue(MockResponse().setHeader("icy-metaint", "1000").setBody(body))
        server.start()
        manager.load(listOf(song("Radio", server.url("/live").toString())), 0) { it.onSuccess { manager.play() } }
        runUntil { text(R.id.titleText) == "Artist - Live" }
        server.shutdown()
    }

    @Test
    fun aMissingFileMovesToTheErrorStateAndAnotherSongStillPlays() {
        var result: Result<Any?>? = null
        manager.load(listOf(song("Missing", File(folder.root, "missing.wav").path)), 0) { result = it }
        runUntil { result != null }
        assertTrue(result!!.isFailure)
        assertFalse(manager.playback.isPlaying())
        expandMiniPlayer()
        assertEquals("Missing", text(R.id.titleText))
        assertEquals("Paused", text(R.id.stateText))

        manager.setRepeatMode(RepeatMode.One)
        manager.load(listOf(song("A", wav("a.wav", 2).path)), 0) { it.onSuccess { manager.play() } }
        runUntil { manager.playback.isPlaying() }
        assertEquals("Playing", text(R.id.stateText))
    }
}
