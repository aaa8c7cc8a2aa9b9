/*
 * A DialogFragment holding a playback watcher and a preference manager as lateinit fields, which
 * must be set before they are read.
 */
package com.simplecityapps.shuttle.ui.screens.sleeptimer

import androidx.fragment.app.DialogFragment
import prefs.GeneralPreferenceManager
import watcher.PlaybackWatcher

class SleepTimerDialogFragment : DialogFragment() {
    lateinit var playbackWatcher: PlaybackWatcher
    lateinit var preferenceManager: GeneralPreferenceManager
}
