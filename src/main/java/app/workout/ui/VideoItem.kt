/*
 * A child row that plays a workout video in the ExoPlayer instance passed in by its parent. When
 * the row is bound, the holder points that player at the video's MP4 address, loops it and starts
 * playback. When the row is unbound, the player is stopped, but only if it is still holding this
 * row's video. Because one player can serve every row, the video bound most recently replaces any
 * earlier one.
 */
package app.workout.ui

import android.net.Uri
import android.view.View
import app.extensions.toMp4Url
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.solnotor.clubcoops.R
import com.mikepenz.fastadapter.FastAdapter
import app.expandable.ExpandableItem

class VideoItem(
    private val videoUrl: String,
    private var exoPlayer: ExoPlayer
) : ExpandableItem<WorkoutItem, VideoItem.VideoViewHolder, VideoItem>() {

    fun getVideoUrl() = videoUrl

    override fun getType(): Int =
        R.id.fastadapter_trainingprogram_workout_video_id
    override fun getLayoutRes(): Int =
        R.layout.item_trainingprogram_workout_video

    override fun getViewHolder(v: View): VideoViewHolder {
        return VideoViewHolder(v, exoPlayer)
    }

    /**
     * The holder keeps the player it receives from its item. Binding never swaps it for another
     * item's player.
     */
    class VideoViewHolder(view: View, private var exoPlayer: ExoPlayer) : FastAdapter.ViewHolder<VideoItem>(view) {

        private val context = view.context
        private val playerView: PlayerView = view.findViewById(R.id.video_view)
        /**
         * Built once per holder and reused on every bind. Its user agent is derived from the
         * application name string.
         */
        private val dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, context.getString(R.string.application_name))
        )

        override fun bindView(item: VideoItem, payloads: List<Any>) {
            // A blank URL leaves the player and the view exactly as they were.
            if (!item.getVideoUrl().isNullOrBlank()) {
                playerView.player = exoPlayer
                exoPlayer.playWhenReady = true
                exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
                // This replaces whatever media the shared player held before, including a video
                // bound to another row.
                exoPlayer.setMediaSource(
                    ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(item.getVideoUrl().toMp4Url())))
                )
                // Loading starts here. Because playWhenReady is set, playback begins once enough
                // is buffered.
                exoPlayer.prepare()
            }
        }

        override fun unbindView(item: VideoItem) {
            // The player is shared, so it is stopped only while it still holds this item's video.
            if (!item.getVideoUrl().isNullOrBlank() &&
                exoPlayer.currentMediaItem == MediaItem.fromUri(Uri.parse(item.getVideoUrl().toMp4Url()))
            ) {
                exoPlayer.stop()
            }
        }
    }

}
