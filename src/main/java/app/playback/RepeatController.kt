package app.playback

// Holds the repeat mode and reports each change to onChange.
class RepeatController(private val onChange: (RepeatMode) -> Unit) {
    enum class RepeatMode { Off, All, One }

    private var mode = RepeatMode.Off

    val repeatMode: RepeatMode get() = mode

    fun setRepeatMode(repeatMode: RepeatMode) {
        mode = repeatMode
        onChange(repeatMode)
    }
}
