package com.simplecityapps.shuttle.ui.screens.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import app.playback.RepeatController
import app.ui.clicks.ActionClickDispatcher
import app.ui.clicks.ClickDispatcher
import artwork.ArtworkImageLoader
import com.mera.musicplayer.guonei3.R
import nowplaying.PlaybackViewModel
import queue.QueueManager

// Now playing: the repeat button cycles Off, All, One; the shuffle button turns shuffle on.
class PlaybackFragment : Hilt_PlaybackFragment() {
    lateinit var viewModel: PlaybackViewModel
    lateinit var artworkImageLoader: ArtworkImageLoader
    lateinit var settingsProvider: QueueManager
    lateinit var presenter: PlaybackPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_playback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val repeatButton = ViewCompat.requireViewById<Button>(view, R.id.repeatButton)
        val repeatModes = resources.getStringArray(R.array.repeat_modes)
        val repeatController = RepeatController { repeatButton.text = repeatModes[it.ordinal] }
        presenter = PlaybackPresenter(viewModel.playbackManager, repeatController)
        repeatButton.text = repeatModes[repeatController.repeatMode.ordinal]
        repeatButton.setOnClickListener(ClickDispatcher(11, this))
        ViewCompat.requireViewById<View>(view, R.id.shuffleButton).setOnClickListener(ActionClickDispatcher(9, this))
        ViewCompat.requireViewById<View>(view, R.id.dspButton).setOnClickListener { androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.dspFragment) }
    }
}
