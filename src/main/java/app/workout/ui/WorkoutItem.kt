/*
 * A collapsible list row for one TrainingWorkout, showing its picture, name and equipment. A
 * workout with a video gets a single VideoItem child, and all children share one player. Clicking
 * a row with a child rotates the expand icon and toggles the separator. bindView applies the same
 * rules directly, so recycled rows match the expanded state. createItems builds one row per
 * workout, all sharing one player.
 */
package app.workout.ui

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import app.extensions.ImageLoader
import com.google.android.exoplayer2.ExoPlayer
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.training.model.TrainingWorkout
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import app.expandable.ExpandableItem
import com.mikepenz.fastadapter.listeners.OnClickListener

class WorkoutItem(
    private val workoutItem: TrainingWorkout,
    private var exoPlayer: ExoPlayer
) : ExpandableItem<WorkoutItem, WorkoutItem.WorkoutViewHolder, VideoItem>() {

    fun getWorkoutItem() = workoutItem

    init {
        // Only a workout with a non-blank videoUrl passes a VideoItem to withSubItems, and it hands on the
        // same exoPlayer this item received.
        workoutItem.videoUrl?.takeIf { it.isNotBlank() }?.let { withSubItems(listOf(VideoItem(it, exoPlayer))) }
    }

    override fun getType(): Int =
        R.id.fastadapter_trainingprogram_workout_id
    override fun getLayoutRes(): Int =
        R.layout.item_trainingprogram_workout
    /**
     * The click result is whatever applyExpandState returns, which is false for rows without a
     * video child.
     */
    override fun getOnItemClickListener(): OnClickListener<WorkoutItem>? =
        OnClickListener<WorkoutItem> { v, contract, item, position -> applyExpandState(v, contract, item, position) }

    private fun applyExpandState(v: View?, contract : IAdapter<WorkoutItem>?, item: WorkoutItem, position: Int) : Boolean {
        // With no sub-items, or no view, nothing is changed and false is returned.
        if(!item.getSubItems().isNullOrEmpty() && v != null) {
            // Animates to the same 180 or 0 degrees that bindView sets directly, so the two must stay in
            // step.
            ViewCompat.animate(v.findViewById(R.id.iconExpand))
                .rotation(if (item.isExpanded()) 180f else 0f)
                .start()
            // Must match the separator rule in bindView: hidden when expanded.
            v.findViewById<View>(R.id.viewSeparator).visibility = if(item.isExpanded()) View.GONE else View.VISIBLE
            return true
        }
        return false
    }

    override fun getViewHolder(v: View): WorkoutViewHolder {
        return WorkoutViewHolder(v)
    }

    class WorkoutViewHolder(view: View) : FastAdapter.ViewHolder<WorkoutItem>(view) {

        /**
         * The views are nullable, so a layout without one of these ids just skips that field in
         * bindView.
         */
        private val exerciseImage: ImageView? = view.findViewById(R.id.img_exercise)
        private val nameText: MyWellnessTextView? = view.findViewById(R.id.txt_exercise_name)
        private val equipmentText: MyWellnessTextView? = view.findViewById(R.id.txt_equipment)
        private val separatorView: View? = view.findViewById(R.id.viewSeparator)
        private val expandIcon: ImageView? = view.findViewById(R.id.iconExpand)

        override fun bindView(item: WorkoutItem, payloads: List<Any>) {

            // Nothing clears the image when the URL is blank, so a recycled view keeps whatever
            // image it had.
            if(!item.getWorkoutItem().pictureUrl.isNullOrBlank()) {
                exerciseImage?.let { ImageLoader.loadUrl(it, item.getWorkoutItem().pictureUrl) }
            }
            nameText?.text = item.getWorkoutItem().name
            equipmentText?.text = item.getWorkoutItem().equipment

            // This uses the same non-blank videoUrl test as init, so the icon appears exactly on
            // rows that have a child.
            expandIcon?.visibility = if (!item.getWorkoutItem().videoUrl.isNullOrBlank()) View.VISIBLE else View.GONE
            // This must match the angles used in applyExpandState.
            expandIcon?.rotation = if (item.isExpanded()) 180f else 0f

            separatorView?.visibility = if (item.isExpanded()) View.GONE else View.VISIBLE

        }

        /**
         * Nothing is released here. The child VideoItem stops the shared player in its own
         * unbindView.
         */
        override fun unbindView(item: WorkoutItem) {
        }
    }

    companion object {
        /**
         * Every row gets the same exoPlayer, so all their videos compete for that single player.
         */
        fun createItems(list: List<TrainingWorkout>, exoPlayer: ExoPlayer): List<IItem<*, *>> {
            return list.map { WorkoutItem(it, exoPlayer) }
        }
    }

}
