/*
 * Keeps ExoPlayer's playlist as the current song followed by at most one next song. loadQueue
 * replaces both, loadNext replaces only the follower, and an automatic transition drops the
 * finished first item. ExoPlayer events become Player.Listener calls, with a state change sent
 * only when getState yields a different object, and they complete a pending load callback at most
 * once. Replay gain is set from the song about to play, both when loading and on an automatic
 * transition.
 */
package localplayback

import android.content.Context
import android.os.Looper
import app.stream.icy.IcyMetadataParser
import audio.AudioConfig
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.MetadataRenderer
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.util.MimeTypes
import com.simplecityapps.playback.PlaybackState
import com.simplecityapps.playback.Player
import com.simplecityapps.shuttle.model.Song
import media.MediaPathProvider
import replaygain.ReplayGainAudioProcessor
import kotlin.coroutines.Continuation
import com.google.android.exoplayer2.Player as Exo

/**
 * Plays the current song, with the next one queued behind it, through ExoPlayer (built on first use, on the calling
 * thread's looper). Its audio runs through the equalizer and the replay gain; ICY stream metadata is decoded by
 * IcyMetadataParser.
 */
class LocalPlayback(
    val context: Context,
    val equalizerAudioProcessor: EqualizerAudioProcessor,
    val replayGainAudioProcessor: ReplayGainAudioProcessor,
    val mediaPathProvider: MediaPathProvider
) : Player {

    /** A listener that also hears when the player has moved on to the next song by itself, and a stream's title. */
    interface Callback : Player.Listener {
        fun onTrackEnded()

        fun onStreamTitleChanged(title: String?)
    }

    private var player: ExoPlayer? = null
    private var listener: Player.Listener? = null
    /**
     * Set by loadQueue and cleared by finishLoad, so a later ready state or error doesn't call it
     * again.
     */
    private var loadCallback: ((Result<Any?>) -> Unit)? = null
    /**
     * Kept here so that a player built after release, or before any load, gets the chosen mode.
     */
    private var repeatMode = Exo.REPEAT_MODE_OFF
    /**
     * Cleared on release so that the first state of a new player is always sent.
     */
    private var lastState: PlaybackState? = null

    /**
     * supportsFormat is left to the default factory; only the decoder built for ICY metadata is
     * swapped.
     */
    private val metadataDecoders = object : MetadataDecoderFactory {
        override fun supportsFormat(format: Format) = MetadataDecoderFactory.DEFAULT.supportsFormat(format)

        override fun createDecoder(format: Format) =
            if (format.sampleMimeType == MimeTypes.APPLICATION_ICY) IcyMetadataParser() else MetadataDecoderFactory.DEFAULT.createDecoder(format)
    }

    private val renderersFactory = object : DefaultRenderersFactory(context) {
        // The sink runs the equalizer before the replay gain, so the gain applies to the equalized
        // signal.
        override fun buildAudioSink(context: Context, enableFloatOutput: Boolean, enableAudioTrackPlaybackParams: Boolean, enableOffload: Boolean): AudioSink =
            DefaultAudioSink.Builder(context).setAudioProcessors(arrayOf(equalizerAudioProcessor, replayGainAudioProcessor)).build()

        // Only this one metadata renderer is added, so all metadata goes through metadataDecoders.
        override fun buildMetadataRenderers(context: Context, output: MetadataOutput, outputLooper: Looper, extensionRendererMode: Int, out: ArrayList<Renderer>) {
            out.add(MetadataRenderer(output, outputLooper, metadataDecoders))
        }
    }

    private val events = object : Exo.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            listener?.onPlayingChanged(isPlaying)
            notifyState()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Exo.STATE_READY) finishLoad(Result.success(null))
            notifyState()
        }

        override fun onPlayerError(error: PlaybackException) {
            finishLoad(Result.failure(error))
            notifyState()
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Seeks and playlist edits also report transitions; only ExoPlayer's own move to the
            // next item counts here.
            if (reason != Exo.MEDIA_ITEM_TRANSITION_REASON_AUTO) return
            // The next song now plays: drop the one before it, so the current song is always the first item.
            player?.removeMediaItem(0)
            (mediaItem?.localConfiguration?.tag as Song?)?.let(::applyGain)
            (listener as? Callback)?.onTrackEnded()
        }

        override fun onMetadata(metadata: Metadata) {
            for (i in 0 until metadata.length()) {
                (metadata.get(i) as? IcyInfo)?.let { (listener as? Callback)?.onStreamTitleChanged(it.title) }
            }
        }
    }

    /**
     * The listener and repeat mode are attached before the player is stored, so it is never used
     * without them.
     */
    private fun player(): ExoPlayer = player ?: ExoPlayer.Builder(context, renderersFactory).build().also {
        it.addListener(events)
        it.repeatMode = repeatMode
        player = it
    }

    /**
     * The song rides along as the tag, is read back on transition and is compared in loadNext.
     */
    private fun mediaItem(song: Song) = MediaItem.Builder().setUri(mediaPathProvider.getPath(song)).setTag(song).build()

    private fun applyGain(song: Song) {
        replayGainAudioProcessor.trackGain = song.replayGainTrack
        replayGainAudioProcessor.albumGain = song.replayGainAlbum
    }

    private fun finishLoad(result: Result<Any?>) {
        val callback = loadCallback ?: return
        // Cleared before the call, so a callback that starts a new load keeps that load's
        // callback.
        loadCallback = null
        callback(result)
    }

    private fun notifyState() {
        val state = getState()
        // Identity works because each state is a shared INSTANCE. Buffering and then playing sends
        // Loading, then Playing, and an unchanged state is not sent again.
        if (state !== lastState) {
            lastState = state
            listener?.onStateChanged(state)
        }
    }

    /**
     * Loads the song with no next song, from the start, then plays; it returns at once, before the
     * player is ready.
     */
    override fun playSong(song: Song, continuation: Continuation<in Unit>): Any {
        loadQueue(song, null, 0, {}, continuation)
        play()
        return Unit
    }

    /** Loads the current song at seek (ms) with the next one behind it; the callback hears when it is ready or fails. */
    override fun loadQueue(
        currentSong: Song, nextSong: Song?, seek: Int, playbackCallback: (Result<Any?>) -> Unit, continuation: Continuation<in Unit>
    ): Any {
        val player = player()
        loadCallback = playbackCallback
        applyGain(currentSong)
        // Replaces every item; playback starts at index 0, at seek milliseconds.
        player.setMediaItems(listOfNotNull(currentSong, nextSong).map(::mediaItem), 0, seek.toLong())
        // Loading starts here; success or failure reaches playbackCallback through the event
        // listener.
        player.prepare()
        return Unit
    }

    /** Puts the song after the current one, in place of whatever followed it. */
    fun loadNext(song: Song?) {
        // There is nothing to follow when no player exists or nothing is loaded.
        val player = player?.takeIf { it.mediaItemCount > 0 } ?: return
        if (player.mediaItemCount > 1) {
            // Example with items [A, B]: loadNext(B) leaves them, loadNext(C) gives [A, C], and
            // loadNext(null) gives [A].
            if (player.getMediaItemAt(1).localConfiguration?.tag == song) return
            player.removeMediaItems(1, player.mediaItemCount)
        }
        song?.let { player.addMediaItem(mediaItem(it)) }
    }

    override fun play() {
        val player = player ?: return
        // An ended player won't play again until it seeks, so this restarts the current item.
        if (player.playbackState == Exo.STATE_ENDED) player.seekToDefaultPosition()
        player.play()
    }

    override fun pause() {
        player?.pause()
    }

    override fun stop() {
        player?.stop()
    }

    override fun release() {
        player?.release()
        player = null
        lastState = null
    }

    override fun setVolume(volume: Float) {
        // Unlike play or seekTo, this builds a player if none exists.
        player().volume = volume
    }

    override fun setPlaybackSpeed(speed: Float) {
        player().setPlaybackSpeed(speed)
    }

    override fun getPlaybackSpeed(): Float = player?.playbackParameters?.speed ?: 1f

    override fun setStereoBalance(balanceLeft: Double?, balanceRight: Double?) {
        val balance = replayGainAudioProcessor.balance
        // A null side keeps its current value: from [1.0, 0.8], (null, 0.5) gives [1.0, 0.5].
        replayGainAudioProcessor.balance = doubleArrayOf(balanceLeft ?: balance[0], balanceRight ?: balance[1])
    }

    override fun seekTo(position: Int) {
        player?.seekTo(position.toLong())
    }

    override fun setListener(listener: Player.Listener) {
        this.listener = listener
    }

    // AudioConfig.Settings holds no setting yet.
    override fun applyAudioSettings(settings: AudioConfig.Settings) {}

    /** One of ExoPlayer's repeat modes: REPEAT_MODE_ONE plays the current song again. */
    override fun setRepeatMode(repeatMode: Int) {
        this.repeatMode = repeatMode
        player?.repeatMode = repeatMode
    }

    override fun matches(player: Player) = player === this

    override fun getState(): PlaybackState = when {
        // Buffering is checked first, so it shows as Loading even while play is requested; idle
        // and ended show as Paused.
        player?.playbackState == Exo.STATE_BUFFERING -> PlaybackState.Loading.INSTANCE
        isPlaying() -> PlaybackState.Playing.INSTANCE
        else -> PlaybackState.Paused.INSTANCE
    }

    override fun getProgress(): Int? = player?.currentPosition?.toInt()

    /**
     * Null when there is no player or while the duration is still unknown.
     */
    override fun getDuration(): Int? = player?.duration?.takeIf { it != C.TIME_UNSET }?.toInt()

    override fun isPlaying() = player?.isPlaying == true

    override fun isReady() = player?.playbackState == Exo.STATE_READY
}
