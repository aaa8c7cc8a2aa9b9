package com.simplecityapps.shuttle.ui.screens.playlistmenu

import androidx.fragment.app.DialogFragment

// Asks for a new playlist's name; its host hears back through Listener.
class CreatePlaylistDialogFragment : DialogFragment() {
    interface Listener
}
