/*
 * Binds the now-playing screen to the playback and queue managers. onViewCreated builds the repeat
 * controller and the presenter, then calls bindPlayback. bindPlayback wires the buttons, registers
 * this fragment as queue and playback callback, draws the current title and state once, and starts
 * a half-second progress loop on the main thread. onDestroyView undoes the loop and both
 * registrations, so no callback or posted runnable reaches the view after it is gone. The seek
 * buttons call back into onSeek, which clamps the target at zero.
 */
package com.simplecityapps.shuttle.ui.screens.playback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import app.playback.RepeatController
import app.ui.clicks.ActionClickDispatcher
import app.ui.clicks.ClickDispatcher
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.playback.PlaybackState
import com.simplecityapps.shuttle.ui.common.view.SeekButton
import nowplaying.PlaybackViewModel
import playbackstate.PlaybackWatcherInstance
import queue.QueueManager
import queue.QueueWatcher

// Now playing: the current song (or its stream's title), the state and the progress; play/pause, previous, next and
// the seek buttons; the repeat button cycles Off, All, One; the shuffle button turns shuffle on.
class PlaybackFragment : Hilt_PlaybackFragment(), QueueWatcher.Callback, PlaybackWatcherInstance.Callback, SeekButton.OnSeekListener {
    lateinit var viewModel: PlaybackViewModel
    lateinit var artworkImageLoader: ArtworkImageLoader
    lateinit var queueManager: QueueManager
    lateinit var presenter: PlaybackPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_playback, container, false)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Re-posts itself every 500 ms for as long as it stays posted. text() uses requireView(), so
     * the loop must be removed before the view is destroyed.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            val playback = viewModel.playbackManager.playback
            text(R.id.progressText).text = "${time(playback.getProgress())} / ${time(playback.getDuration())}"
            handler.postDelayed(this, 500)
        }
    }

    private fun text(id: Int) = ViewCompat.requireViewById<TextView>(requireView(), id)

    /**
     * Turns milliseconds into m:ss, treating null as 0. For example, 125000 ms is 125 s and prints
     * as 2:05. Minutes never roll over into hours, so 3725000 ms prints as 62:05.
     */
    private fun time(ms: Int?) = (ms ?: 0).div(1000).let { "%d:%02d".format(it / 60, it % 60) }

    private fun bindPlayback(view: View) {
        val playbackManager = viewModel.playbackManager
        ViewCompat.requireViewById<View>(view, R.id.playPauseButton).setOnClickListener {
            if (playbackManager.playback.isPlaying()) playbackManager.pause() else playbackManager.play()
        }
        ViewCompat.requireViewById<View>(view, R.id.nextButton).setOnClickListener { playbackManager.skipToNext() }
        ViewCompat.requireViewById<View>(view, R.id.previousButton).setOnClickListener { playbackManager.skipToPrevious() }
        ViewCompat.requireViewById<SeekButton>(view, R.id.seekBackwardButton).let { it.seekSeconds = -10; it.listener = this }
        ViewCompat.requireViewById<SeekButton>(view, R.id.seekForwardButton).let { it.seekSeconds = 10; it.listener = this }
        viewModel.queueWatcher.addCallback(this)
        playbackManager.playbackWatcher.addCallback(this)
        // Draws the current title and state right away instead of waiting for the first callback.
        onQueueChanged()
        onStateChanged(playbackManager.playback.getState())
        handler.post(progressUpdater)
    }

    override fun onDestroyView() {
        // The progress loop is stopped first. A run still pending after the view is gone would
        // throw from requireView.
        handler.removeCallbacks(progressUpdater)
        viewModel.queueWatcher.removeCallback(this)
        viewModel.playbackManager.playbackWatcher.removeCallback(this)
        super.onDestroyView()
    }

    override fun onQueueChanged() {
        val song = viewModel.queueManager.getCurrentItem()?.song
        // A stream title wins over the song. Otherwise the song's name is shown, or its path when
        // the name is null. With no current item the text is set to null.
        text(R.id.titleText).text = viewModel.playbackManager.streamTitle ?: song?.let { it.name ?: it.path }
    }

    override fun onStreamTitleChanged(title: String?) = onQueueChanged()

    override fun onStateChanged(state: PlaybackState) {
        text(R.id.stateText).text = state.toString()
        // playPauseButton is looked up as a TextView. Only the Paused state shows the play label;
        // every other state shows pause.
        text(R.id.playPauseButton).setText(if (state is PlaybackState.Paused) R.string.play else R.string.pause)
    }

    // Seeks by the given seconds from the current position.
    override fun onSeek(seconds: Int) {
        val playback = viewModel.playbackManager.playback
        // The target is the current progress in ms plus seconds × 1000, clamped at 0. At 4000 ms,
        // seeking back 10 s requests 0 rather than -6000. Nothing here caps the target at the
        // duration.
        viewModel.playbackManager.seekTo(((playback.getProgress() ?: 0) + seconds * 1000).coerceAtLeast(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val repeatButton = ViewCompat.requireViewById<Button>(view, R.id.repeatButton)
        val repeatModes = resources.getStringArray(R.array.repeat_modes)
        // On each mode it gets, this callback relabels the button from repeat_modes using the
        // mode's ordinal, so the array must list labels in the enum's order. It then passes the
        // mode to the playback manager.
        val repeatController = RepeatController {
            repeatButton.text = repeatModes[it.ordinal]
            viewModel.playbackManager.setRepeatMode(it)
        }
        presenter = PlaybackPresenter(viewModel.playbackManager, repeatController)
        // Seeds the controller with the queue manager's current repeat mode before the button is
        // labelled below.
        repeatController.setRepeatMode(viewModel.queueManager.repeatMode)
        bindPlayback(view)
        // Labels the button from the controller's mode as it stands after seeding.
        repeatButton.text = repeatModes[repeatController.repeatMode.ordinal]
        repeatButton.setOnClickListener(ClickDispatcher(11, this))
        ViewCompat.requireViewById<View>(view, R.id.shuffleButton).setOnClickListener(ActionClickDispatcher(9, this))
        ViewCompat.requireViewById<View>(view, R.id.dspButton).setOnClickListener { findNavController().navigate(R.id.dspFragment) }
    }
}
