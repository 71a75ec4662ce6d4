/*
 * Lets the user swipe exercise rows to the right to toggle them done or undone, drawing a coloured
 * strip and a status icon under the moving row. The row's SessionItem is read from the tag of its
 * exerciseItem view. getSwipeDirs uses that item to block swiping on some rows, onChildDraw uses
 * it to pick the icon, and onSwiped hands it to the listener. The minimum-id rule in getSwipeDirs
 * applies only after setTrainingSettings has been given settings.
 */
package app.training.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel;

import utils.ResponseUtils;
import utils.TrainingUtils;

import training.session.SessionItem;

public class ExerciseSwipeCallback extends ItemTouchHelper.SimpleCallback {

    public interface ExerciseSwipeListener {
        void onExerciseDismissed(SessionItem item);
    }

    private ExerciseSwipeListener listener;
    private RoutineModel trainingSettings;

    private ColorDrawable completedBackground;
    private Drawable doneIcon;
    private Drawable undoneIcon;
    private Paint paint;
    private int iconMargin;
    private int strokeWidth;

    public ExerciseSwipeCallback(Context c, ExerciseSwipeListener l) {
        // No drag directions and only right swipes are enabled.
        super(0, ItemTouchHelper.RIGHT);
        listener = l;
        doneIcon = ContextCompat.getDrawable(c, R.drawable.ic_mark_as_done);
        undoneIcon = ContextCompat.getDrawable(c, R.drawable.ic_mark_as_undone);
        completedBackground = new ColorDrawable(ContextCompat.getColor(c, R.color.color_facility_primary));
        // The margin and stroke are converted from 20 and 2 units to pixels once, using the given
        // context's resources.
        iconMargin = (int) ResponseUtils.DisplayUtils.toPixels(c.getResources(), 20);
        strokeWidth = (int) ResponseUtils.DisplayUtils.toPixels(c.getResources(), 2);

        paint = new Paint();
        paint.setColor(ContextCompat.getColor(c, R.color.color_facility_secondary));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns null when the row has no exerciseItem view or its tag is not a SessionItem.
     */
    private SessionItem getExerciseItem(RecyclerView.ViewHolder viewHolder) {
        View item = viewHolder.itemView.findViewById(R.id.exerciseItem);
        if (item != null) {
            Object itemView = item.getTag();
            if (itemView != null && itemView instanceof SessionItem) {
                return (SessionItem) itemView;
            }
        }
        return null;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Drag reordering is never accepted.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (direction == ItemTouchHelper.RIGHT) {
            // The listener receives null if the row carries no SessionItem.
            listener.onExerciseDismissed(getExerciseItem(viewHolder));
        }
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int pos = viewHolder.getAdapterPosition();

        // A holder no longer bound to an adapter position, or one without a SessionItem, cannot be
        // swiped.
        if (pos == RecyclerView.NO_POSITION) {
            return 0;
        }

        SessionItem exerciseItem = getExerciseItem(viewHolder);
        if (exerciseItem == null) {
            return 0;
        }

        // An ungrouped Added exercise whose id is below the minimum taken from the training
        // settings stays fixed, and its id must parse as an integer. For example, with a minimum
        // of 10, id "7" returns 0 while id "12" falls through to the default directions.
        if (trainingSettings != null && !exerciseItem.isGrouped() &&
                exerciseItem.getExerciseItem().getStatus().equals(PhysicalActivityStatusTypes.Added) &&
                Integer.parseInt(exerciseItem.getExerciseItem().getId()) < TrainingUtils.SwipeThresholds.getMinimumValue(trainingSettings)) {
            return 0;
        }

        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    public void setTrainingSettings(RoutineModel trainingSettings) {
        this.trainingSettings = trainingSettings;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The row must travel 65% of its width before a release counts as a swipe.
        return .65f;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Returns a fixed escape velocity in place of the default passed in, so even a slow fling
        // can complete the swipe.
        return .2f;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Decoration is drawn only while the finger is actively swiping right; during the settle
        // animation and in other states, only the default drawing runs.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive) {
            if (dX > 0) {
                View itemView = viewHolder.itemView;
                // The strip runs from the row's left edge to dX plus the stroke width, and ends
                // one stroke width above the row's bottom.
                completedBackground.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX + strokeWidth, itemView.getBottom() - strokeWidth);
                completedBackground.draw(c);

                boolean markAsDone;
                SessionItem exerciseItem = getExerciseItem(viewHolder);
                if (exerciseItem.isGrouped()) {
                    markAsDone = !exerciseItem.hasDoneExercise();
                } else {
                    markAsDone = exerciseItem.getExerciseItem().getStatus().equals(PhysicalActivityStatusTypes.ToDo);
                }

                /* Draw icon */
                Drawable icon = markAsDone ? doneIcon : undoneIcon;

                int itemHeight = itemView.getBottom() - itemView.getTop() - strokeWidth;

                // the icon's width is used as its height too
                int intrinsicWidth = icon.getIntrinsicWidth();
                int intrinsicHeight = icon.getIntrinsicWidth();

                int iconLeft = itemView.getLeft() + iconMargin;
                int iconRight = itemView.getLeft() + iconMargin + intrinsicWidth;
                // Centres the icon in the row height minus the stroke; for example, a 100 px row
                // with a 4 px stroke and a 24 px icon gives a top offset of (96 - 24) / 2 = 36.
                int iconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int iconBottom = iconTop + intrinsicHeight;

                // Tints whichever icon is chosen with the facility secondary colour, the same
                // colour set on the paint.
                icon.setColorFilter(itemView.getContext().getResources().getColor(R.color.color_facility_secondary), PorterDuff.Mode.SRC_ATOP);
                icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                icon.draw(c);
            }
        }

        // Default drawing runs after the strip and icon, so the translated row is drawn over them.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
