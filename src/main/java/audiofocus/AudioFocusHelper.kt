package audiofocus

interface AudioFocusHelper {
    /** Asks for the audio focus to play music; true when it is granted. */
    fun requestAudioFocus(): Boolean
}
