package com.simplecityapps.shuttle.ui.screens.playback

import app.playback.RepeatController
import com.simplecityapps.playback.PlaybackManager

// The playback controls' state: the repeat mode, and the manager the shuffle button turns on.
class PlaybackPresenter(val playbackManager: PlaybackManager, val repeatController: RepeatController)
