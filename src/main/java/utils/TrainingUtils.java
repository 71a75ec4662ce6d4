package utils;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel;

/**
 * Rules of a training session's exercise list.
 */
public final class TrainingUtils {
    private TrainingUtils() {
    }

    public static final class SwipeThresholds {
        private SwipeThresholds() {
        }

        /**
         * The lowest id among the session's own exercises (those not added by the user): an added
         * exercise below it has no server id yet. With no such exercise, no id is below it.
         */
        public static int getMinimumValue(RoutineModel session) {
            int min = Integer.MIN_VALUE;
            if (session.getExercises() == null) {
                return min;
            }
            for (PhysicalActivity exercise : session.getExercises()) {
                if (exercise.getStatus() == PhysicalActivityStatusTypes.Added || exercise.getId() == null) {
                    continue;
                }
                int id = Integer.parseInt(exercise.getId());
                min = min == Integer.MIN_VALUE ? id : Math.min(min, id);
            }
            return min;
        }
    }
}
