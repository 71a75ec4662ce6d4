package utils;

import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;

import java.util.Comparator;

/**
 * Orders the exercises of a workout session by their position; an exercise without a position
 * comes first.
 */
public class ExercisePositionComparator implements Comparator<PhysicalActivity> {

    @Override
    public int compare(PhysicalActivity first, PhysicalActivity second) {
        Integer a = first.getPosition();
        Integer b = second.getPosition();
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.compareTo(b);
    }
}
