/*
 * Static helpers over training session data: totals of reps and duration, lookups of a session
 * item's order by position or by name, index arithmetic for a set block, and conversions between
 * training models and common measure models. None of the methods keep state or change their
 * inputs. The converters build new lists and objects, while toResultModel passes the counters list
 * through as it is.
 */
package app.training.util;

import app.workout.PhysicalActivityUtils;

import com.solnotor.mywellness.sdk.android.common.model.CounterData;
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder;
import com.solnotor.mywellness.sdk.android.common.model.MeasureData;
import com.solnotor.mywellness.sdk.android.common.model.MeasureGroup;
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource;
import com.solnotor.mywellness.sdk.android.training.model.CounterModel;
import com.solnotor.mywellness.sdk.android.training.model.DisplayWorkout;
import com.solnotor.mywellness.sdk.android.training.model.ExerciseValues;
import com.solnotor.mywellness.sdk.android.training.model.GroupModel;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.ResultDetails;
import com.solnotor.mywellness.sdk.android.training.model.ResultModel;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutGroup;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutSet;

import app.util.ResponseUtils;

import training.session.ItemGroup;
import training.session.SessionItem;
import training.session.SessionItemList;

import java.util.ArrayList;
import java.util.List;

public class TrainingModelUtils {

    /**
     * True as soon as any item in any group is a counted activity according to
     * PhysicalActivityUtils; a group list or item list that ResponseUtils judges empty is skipped.
     */
    public static boolean hasCompletedSets(List<ItemGroup> groups) {
        if (ResponseUtils.isNotEmpty(groups)) {
            for (ItemGroup itemGroup : groups) {
                if (ResponseUtils.isNotEmpty(itemGroup.getItems())) {
                    for (SessionItem item : itemGroup.getItems()) {
                        if (PhysicalActivityUtils.isCountedActivity(item.getExerciseItem()))
                            return true;
                    }
                }
            }
        }
        return false;
    }

    public static int sumReps(List<PhysicalActivity> physicalActivities) {
        int sum = 0;
        for (PhysicalActivity physicalActivity : physicalActivities) {
            if(!PhysicalActivityStatusTypes.ToDo.equals(physicalActivity.getStatus())) {
                sum += physicalActivity.getReps();
            }
        }
        return sum;
    }

    /**
     * Totals reps over all sets with no status filter, unlike sumReps.
     */
    public static int sumGroupReps(DisplayWorkout x) {
        int sets = 0;
        for (WorkoutSet s : x.getSets()) {
            sets += s.getReps();
        }
        return sets;
    }

    public static int sumDuration(List<PhysicalActivity> physicalActivities) {
        int sum = 0;
        for (PhysicalActivity physicalActivity : physicalActivities) {
            if(!PhysicalActivityStatusTypes.ToDo.equals(physicalActivity.getStatus()))
                sum += physicalActivity.getDuration();
        }
        return sum;
    }

    public static class ExerciseIndexFinder {

        /**
         * Finds the order of the first ungrouped ToDo or None item whose exercise lists the given position, or -1
         */
        public static int findIndexByValue(SessionItemList sessionItemList, int value) {
            // Stays -1 when no item matches.
            int index = -1;

            for (SessionItem sessionItem : sessionItemList) {
                if (sessionItem.isGrouped()) {
                    continue;
                }

                // find a ToDo or None exercise for the given position
                if (sessionItem.getExerciseItem().getStatus().equals(PhysicalActivityStatusTypes.ToDo)
                        || sessionItem.getExerciseItem().getStatus().equals(PhysicalActivityStatusTypes.None)) {
                    if (sessionItem.getExerciseItem().getPositions() != null) {
                        for (Integer pos : sessionItem.getExerciseItem().getPositions()) {
                            // pos is unboxed to compare with value; a match returns the item's
                            // session order, not its place in the list.
                            if (pos == value) {
                                index = sessionItem.getOrder();
                                return index;
                            }
                        }
                    }
                }
            }
            return index;
        }

        /**
         * Finds the order of the first ungrouped ToDo or None item with the given exercise name, or -1
         */
        public static int findIndexByName(SessionItemList sessionItemList, String name) {
            int index = -1;

            for (SessionItem sessionItem : sessionItemList) {
                if (sessionItem.isGrouped()) {
                    continue;
                }

                // first match wins
                if (sessionItem.getExerciseItem().getName().equals(name)
                        && (sessionItem.getExerciseItem().getStatus().equals(PhysicalActivityStatusTypes.ToDo)
                        || sessionItem.getExerciseItem().getStatus().equals(PhysicalActivityStatusTypes.None))) {
                    // Names are compared with equals, so case matters; the result is the session
                    // order, not the list position.
                    return sessionItem.getOrder();
                }
            }
            return index;
        }

    }

    public static class SetIndexHelper {

        /**
         * Parses the first value of the first entry of the item's block.
         *
         * @param item to be used
         * @return the parsed value
         */
        public static int getFirstValue(SessionItem item) {
            final ExerciseValues exerciseValues = item.getBlock().getEntries().get(0);

            // Throws NumberFormatException when the first value is not an integer string.
            return Integer.valueOf(exerciseValues.getValues().get(0));
        }

        public static int getLastIndex(SessionItem item) {
            // Assumes every group has as many items as the first one; for example, a first value
            // of 5 with 3 groups of 4 items gives 5 + 12 - 1 = 16.
            return getFirstValue(item) + (item.getGroups().size() * item.getGroups().get(0).getItems().size()) - 1;
        }
    }


    public static class ModelConverter {

        /**
         * Copies id and name, passes counters through unchanged, and converts the measures and
         * groups into set and group models.
         */
        public static ResultModel toResultModel(PhysicalActivity physicalActivity) {
            return new ResultModel()
                    .setId(physicalActivity.getId())
                    .setName(physicalActivity.getName())
                    .setDetails(
                            new ResultDetails()
                                    .setCounters(physicalActivity.getCounters())
                                    .setMeasures(toSetModels(physicalActivity.getMeasures()))
                                    .setGroups(toWorkoutGroups(physicalActivity.getGroups()))
                    );
        }

        /**
         * Each measure contributes its time followed directly by its date, and entries are joined
         * by " x "; for example, three measures give "t1d1 x t2d2 x t3d3", and an empty list gives
         * "".
         */
        public static String describeExercises(List<MeasureSource> measures) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < measures.size(); i++) {
                sb.append(String.format("%s%s", measures.get(i).getTime(), measures.get(i).getDate()));
                if (i < measures.size() - 1) {
                    sb.append(" x ");
                }
            }
            return sb.toString();
        }

        public static String describeGroup(List<MeasureGroup> relatedData, int index) {
            // A null list or an index past the end yields "" instead of an exception.
            if (relatedData != null && relatedData.size() > index) {
                return describeExercises(relatedData.get(index).getMeasures());
            }
            return "";
        }

        /**
         * Appends the result description and then that of the first related group, with no
         * separator between them; a null result contributes nothing.
         */
        public static String describeGroups(List<MeasureGroup> relatedData, List<MeasureSource> result) {
            StringBuilder out = new StringBuilder();
            if (result != null) {
                out.append(describeExercises(result));
            }
            out.append(describeGroup(relatedData, 0));
            return out.toString();
        }

        /**
         * Each group keeps its own index and has its measures converted to builders.
         */
        public static List<GroupModel> toWorkoutGroups(List<MeasureGroup> relatedData) {
            List<GroupModel> groups = new ArrayList<>();
            for (MeasureGroup ll : relatedData) {
                GroupModel g = new GroupModel();
                g.setIndex(ll.getIndex());
                g.setMeasures(toSetModels(ll.getMeasures()));
                groups.add(g);
            }

            return groups;
        }

        /**
         * Only measure type, quantity, id and device are carried over; the other measure fields
         * are not.
         */
        public static List<MeasureBuilder> toSetModels(List<MeasureSource> exercises) {
            List<MeasureBuilder> measureBuilders = new ArrayList<>();
            for (MeasureSource e : exercises) {
                MeasureBuilder measureBuilder = new MeasureBuilder();
                measureBuilder.setMeasureType(e.getMeasureType());
                measureBuilder.setQuantity(e.getQuantity());
                measureBuilder.setId(e.getId());
                measureBuilder.setDevice(e.getDevice());
                measureBuilders.add(measureBuilder);
            }

            return measureBuilders;
        }

        public static ArrayList<CounterModel> toPhysicalActivities(List<CounterData> counters) {
            // Sized to the input; copies id, label, count, distance and calories for each counter,
            // in order.
            ArrayList<CounterModel> out = new ArrayList<>(counters.size());
            for (CounterData x : counters) {
                out.add(new CounterModel()
                        .setId(x.getId())
                        .setLabel(x.getLabel())
                        .setCount(x.getCount())
                        .setDistance(x.getDistance())
                        .setCalories(x.getCalories())
                );
            }
            return out;
        }

        /**
         * Converts each entry field by field through toExercise, keeping input order.
         */
        public static ArrayList<MeasureSource> toExerciseList(List<MeasureData> measurements) {
            ArrayList<MeasureSource> out = new ArrayList<>(measurements.size());
            for (MeasureData x : measurements) {
                out.add(toExercise(x));
            }
            return out;
        }

        public static MeasureSource toExercise(MeasureData measurement) {
            return new MeasureSource()
                    .setMeasureType(measurement.getMeasureType())
                    .setValue(measurement.getValue())
                    .setUserId(measurement.getUserId())
                    .setType(measurement.getType())
                    .setNotes(measurement.getNotes())
                    .setDevice(measurement.getDevice())
                    .setDuration(measurement.getDuration())
                    .setTime(measurement.getTime())
                    .setSourceName(measurement.getSourceName())
                    .setDescription(measurement.getDescription())
                    .setQuantity(measurement.getQuantity())
                    .setDate(measurement.getDate())
                    .setId(measurement.getId())
                    .setUnit(measurement.getUnit());
        }

        public static ArrayList<MeasureGroup> toExerciseGroups(List<WorkoutGroup> groups) {
            ArrayList<MeasureGroup> out = new ArrayList<>(groups.size());
            for (WorkoutGroup x : groups) {
                out.add(new MeasureGroup()
                        .setIndex(groups.indexOf(x))
                        .setMeasures(toExerciseList(x.getMeasures())));
            }
            return out;
        }
    }

    /**
     * Builds a new group and a new MeasureSource for each measure, setting the same fields
     * toExercise sets. Changing the copy's list, or setting fields on its measures, leaves the
     * original unaffected.
     */
    public static MeasureGroup copyExerciseGroup(MeasureGroup g) {
        MeasureGroup copy = new MeasureGroup();
        copy.setIndex(g.getIndex());
        ArrayList<MeasureSource> measures = new ArrayList<>();

        for (MeasureSource e : g.getMeasures()) {
            MeasureSource m = new MeasureSource();
            m.setId(e.getId());
            m.setType(e.getType());
            m.setTime(e.getTime());
            m.setDevice(e.getDevice());
            m.setDuration(e.getDuration());
            m.setUnit(e.getUnit());
            m.setValue(e.getValue());
            m.setDescription(e.getDescription());
            m.setUserId(e.getUserId());
            m.setSourceName(e.getSourceName());
            m.setMeasureType(e.getMeasureType());
            m.setQuantity(e.getQuantity());
            m.setDate(e.getDate());
            m.setNotes(e.getNotes());
            measures.add(m);
        }

        copy.setMeasures(measures);
        return copy;
    }
}
