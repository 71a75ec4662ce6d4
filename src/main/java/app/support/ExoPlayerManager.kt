/*
 * Wraps an ExoPlayer bound to a PlayerView and rebuilds it on demand from a stored url, position,
 * volume and repeat flag. Callers call setSource before initPlayer. With a lifecycle owner, resume
 * rebuilds the player and starts it, pause saves the position and releases the player, and destroy
 * releases it. A listener on each player reports paused and ended states to PlayerListener.
 */
package app.support

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.solnotor.clubcoops.R
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class ExoPlayerManager(
    private val context: Context,
    private val playerView: PlayerView,
    private val lifecycleOwner: LifecycleOwner?,
    val listener: PlayerListener?

) {
    /**
     * Null before initPlayer, after a pause or release, and when the url is null or blank.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Shared by every player that initPlayer builds, so its settings carry over each rebuild.
     */
    private val trackSelector: DefaultTrackSelector =
        DefaultTrackSelector(
            context,
            AdaptiveTrackSelection.Factory()
        )
    private val mediaSourceFactory: DataSource.Factory =
        DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.application_name)))
    /**
     * Inputs kept across rebuilds. setSource sets them, and pausePlayer also updates
     * contentPosition so that resume continues from where playback stopped.
     */
    private var url: String? = null
    private var volume: Float? = null
    var contentPosition: Long = 0
        private set
    private var autoRepeat: Boolean = true


    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            resumePlayer()
        }

        override fun onPause(owner: LifecycleOwner) {
            pausePlayer()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            releasePlayer()
        }
    }

    /**
     * The value is stored as well as applied so that the next player built by initPlayer gets it.
     * With no player it is only stored.
     */
    fun setVolume(volume: Float) {
        this.volume = volume
        player?.volume = volume
    }

    init {
        // Added only when an owner is given; otherwise the caller must drive initPlayer,
        // pausePlayer and releasePlayer.
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
    }

    /**
     * Only stores the values; nothing plays until initPlayer runs. A null volume leaves new
     * players at their default volume.
     */
    fun setSource(url: String, videoPosition: Long = 0, autoRepeatMode: Boolean = true, volume: Float? = null) {

        this.url = url
        contentPosition = videoPosition
        autoRepeat = autoRepeatMode
        this.volume = volume
    }

    private fun buildMediaSource(uri: Uri, overrideExtension: String?): MediaSource? {
        val type: Int = Util.inferContentType(uri, overrideExtension)
        // Only CONTENT_TYPE_OTHER gets a media source; any other type is logged and leaves the
        // player with no media.
        return when (type) {
            C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(mediaSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            else -> {
                Log.e("ExoPlayerManager", "Unsupported type: $type")
                null
            }
        }
    }

    fun initPlayer() {
        Log.d("ExoPlayerManager", "ExoPlayerManager initPlayer url: $url  - contentPosition: $contentPosition - volume: $volume ")
        // A null or blank url returns before any player is touched, so an existing player stays as
        // it is.
        url?.let {
            if (it.isBlank()) return
        } ?: return

        // The old player is released first, so repeated calls leave a single live player.
        player?.release()
        player = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()

        player?.apply {
            playerView.player = this
            this@ExoPlayerManager.volume?.let { this.volume = it }
            // REPEAT_MODE_ALL loops the single item, so with autoRepeat on the listener never sees
            // an end.
            repeatMode = (if (autoRepeat) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF)
            val uri = Uri.parse(url)
            buildMediaSource(uri, null)?.let { mediaSource ->
                prepare(mediaSource)
                seekTo(this@ExoPlayerManager.contentPosition)
            }
            // Each new player gets its own listener. It keeps the last play-when-ready flag and
            // playback state, so both callbacks feed the same check.
            addListener(
                object : Player.Listener {
                    // -1 matches no Player state, so nothing is reported until the first state
                    // change arrives.
                    private var playbackState = -1
                    private var playWhenReady = false

                    fun checkPlayState() {
                        Log.d("ExoPlayerManager","ExoPlayerManager DefaultEventListener playWhenReady: $playWhenReady playbackState: $playbackState")
                        // Paused means ready with playWhenReady false. Ended is reported only
                        // while playWhenReady is still true, so an end reached after stopPlayer
                        // reports nothing.
                        if (playbackState == Player.STATE_READY && playWhenReady == false) {
                            // player paused && ready to play
                            listener?.onPaused()
                        } else if (playbackState == Player.STATE_ENDED && playWhenReady == true) {
                            // player play - view end
                            listener?.onEnded()
                        }
                    }

                    override fun onPlayWhenReadyChanged(
                        playWhenReady: Boolean,
                        reason: Int
                    ) {
                        super.onPlayWhenReadyChanged(playWhenReady, reason)
                        this.playWhenReady = playWhenReady
                        checkPlayState()
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        this.playbackState = playbackState
                        checkPlayState()
                    }
                }
            )
        }
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }

    fun pausePlayer() {
        Log.d("ExoPlayerManager", "onPause player exist ${player == null}")
        player?.apply {
            // The position is read before release because the released player is thrown away;
            // initPlayer later seeks back to it.
            this@ExoPlayerManager.contentPosition = this.contentPosition
            release()
        }
        player = null
    }

    fun resumePlayer() {
        Log.d("ExoPlayerManager", "onResume re-init player - exist ${player == null}")
        // initPlayer rebuilds from stored state. If the url is missing no player exists, and the
        // next line does nothing.
        initPlayer()
        //TODO to play or not to play ?
        player?.playWhenReady = true
    }

    fun stopPlayer() {
        // Only pauses; the player and its position are kept.
        player?.playWhenReady = false
    }

    fun play(contentPosition: Long?) {
        Log.d("ExoPlayerManager", "play contentPosition? $contentPosition")
        // A null position plays on from the current position. Without a player neither call does
        // anything.
        contentPosition?.let { player?.seekTo(it) }
        player?.playWhenReady = true
    }

    companion object {

    }

    interface PlayerListener {
        fun onPaused()
        fun onEnded()
    }

}
