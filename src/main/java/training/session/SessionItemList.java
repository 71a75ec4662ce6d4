/*
 * Holds the ordered rows of a session and builds them from three workout models, with counting and
 * flattening helpers for the result. Each factory runs the same pipeline: wrap every activity or
 * routine item as a single row, build one block row per activity block from the items its
 * iteration indexes point at, drop the items a block adopted, insert each block at an offset
 * derived from its position, then stamp each row's order. fromTrainingPlan, fromProgram and
 * buildRoutine differ only in the source type, the item kind matched and the origin value they
 * stamp.
 */
package training.session;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.DisplayWorkout;
import com.solnotor.mywellness.sdk.android.training.model.ActivityBlock;
import com.solnotor.mywellness.sdk.android.training.model.ActivityBlockIteration;
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.training.model.PerformedWorkout;
import com.solnotor.mywellness.sdk.android.training.model.RoutineItem;

import java.util.ArrayList;
import java.util.List;

public class SessionItemList extends ArrayList<SessionItem> {
    /**
     * Counts rows, not exercises: a block row adds one when any inner exercise is finished,
     * however many are.
     */
    public int countDone() {
        int count = 0;

        for (SessionItem item : this) {
            if (item.isGrouped() && item.hasDoneExercise()) {
                count++;
            }
            // Expects every single row to carry an exercise, since its status is read directly;
            // Done, DoneAsModified and Added count as finished.
            if (!item.isGrouped() && (item.getExerciseItem().getStatus().equals(PhysicalActivityStatusTypes.Done) || item.getExerciseItem().getStatus().equals(PhysicalActivityStatusTypes.DoneAsModified) || item.getExerciseItem().getStatus().equals(PhysicalActivityStatusTypes.Added))) {
                count++;
            }
        }

        return count;
    }

    /**
     * Flattens rows into their exercises in list order, expanding each block row group by group
     * and then by inner order.
     */
    public List<PhysicalActivity> toExercises() {
        ArrayList<PhysicalActivity> exercises = new ArrayList<>();

        // buildRoutine stamps one origin on every row it makes, so a list made wholly by
        // fromRoutine or fromRoutineAsModified ends at its first row and gives an empty list.
        for (SessionItem item : this) {
            // routine items (origin 0 or 2) end the exercise list
            if(item.getOrigin() == 0 || item.getOrigin() == 2) break;
            // An exercise whose position is listed in several iterations appears once per
            // iteration, since each iteration holds its own inner row.
            if (item.isGrouped()) {
                for (ItemGroup group : item.getGroups()) {
                    for (SessionItem inner : group.getItems()) {
                        exercises.add(inner.getExerciseItem());
                    }
                }
            } else {
                exercises.add(item.getExerciseItem());
            }
        }

        return exercises;
    }

    public static class SessionItemListFactory {
        /**
         * Builds rows from a plan's physical activities with origin 1 and the plan id turned into
         * a string. Worked example: activities at positions 1 to 5 and one block at position 2
         * whose iteration lists "2" and "3"; positions 2 and 3 are adopted, leaving [p1, p4, p5],
         * the offset is 2 - 1 = 1, so the result is [p1, block, p4, p5] with orders 0 to 3.
         */
        public static SessionItemList fromTrainingPlan(RoutineModel trainingProgram) {
            // With no activities the result is empty even when blocks exist, since blocks can only
            // adopt activities.
            if (trainingProgram.getPhysicalActivities() == null || trainingProgram.getPhysicalActivities().size() == 0) {
                return new SessionItemList();
            }

            SessionItemList physicalActivityItems = new SessionItemList();

            //Building items not grouped (physical activities)
            for (PhysicalActivity physicalActivity : trainingProgram.getPhysicalActivities()) {
                physicalActivityItems.add(
                        SessionItem.SessionItemFactory.fromExercise(physicalActivity).setProgramId(String.valueOf(trainingProgram.getId())).setOrigin(1));
            }

            //groups (blocks)
            SessionItemList groupedItems = new SessionItemList();
            // Every index matched by any block, repeated once per match; used afterwards to drop
            // adopted activities from the top level.
            List<Integer> adoptedIndexes = new ArrayList<>();
            if (trainingProgram.getBlocks() != null) {
                for (ActivityBlock block : trainingProgram.getBlocks()) {
                    ArrayList<ItemGroup> iterationGroups = new ArrayList<>();
                    // Counts iterations from 0; it becomes both the ItemGroup index and the
                    // groupIndex of each inner row.
                    int groupPosition = 0;
                    // Accumulated across all iterations of the block and set as the block row's
                    // totalCount.
                    int groupTotalCount = 0;
                    for (ActivityBlockIteration itBlock : block.getIterations()) {
                        SessionItemList groupItems = new SessionItemList();
                        int indexInGroup = 0;
                        for (String indexStr : itBlock.getItemIndexes()) {
                            // Index strings must be integers; Integer.valueOf throws
                            // NumberFormatException otherwise, aborting the whole build.
                            Integer index = Integer.valueOf(indexStr);
                            // Scans every activity for each index, so all activities sharing that
                            // position join the group, each as a fresh row holding the same
                            // PhysicalActivity, and an index that matches nothing adds nothing.
                            for (SessionItem physicalActivityRow : physicalActivityItems) {
                                if (physicalActivityRow.getExerciseItem() != null && physicalActivityRow.getExerciseItem().getPosition() != null && physicalActivityRow.getExerciseItem().getPosition().intValue() == index) {
                                    adoptedIndexes.add(index);
                                    groupItems.add(
                                            SessionItem.SessionItemFactory.fromExercise(physicalActivityRow.getExerciseItem()).setOrigin(1).setProgramId(String.valueOf(trainingProgram.getId())).setIndexInGroup(indexInGroup).setGroupIndex(groupPosition).setModified(true)
                                    );
                                    // Adds the matched activity's count once per match, so an
                                    // activity listed in three iterations adds its count three
                                    // times.
                                    groupTotalCount += physicalActivityRow.getExerciseItem().getCount();
                                    indexInGroup++;
                                }
                            }
                        }
                        // An iteration with no matching index still yields an empty ItemGroup,
                        // keeping group indexes aligned with iterations.
                        iterationGroups.add(new ItemGroup().setIndex(groupPosition).setItems(groupItems));
                        groupPosition++;
                    }
                    groupedItems.add(
                            SessionItem.SessionItemFactory.fromBlock(block, iterationGroups, groupTotalCount).setPosition(block.getPosition() != null ? block.getPosition() : 1).setProgramId(String.valueOf(trainingProgram.getId())).setOrigin(1)
                    );
                }
            }


            //calculate minimum position for grouping
            int minimum_position = trainingProgram.getPhysicalActivities().get(0).getPosition() != null ? trainingProgram.getPhysicalActivities().get(0).getPosition() : 1;
            //filter items contained on block
            SessionItemList filteredPhysicalActivity = new SessionItemList();
            for (SessionItem item : physicalActivityItems) {
                PhysicalActivity physicalActivity = item.getExerciseItem();
                // Activities without a position are dropped here as well, since they can neither
                // be adopted nor kept.
                if (physicalActivity.getPosition() != null && !adoptedIndexes.contains(physicalActivity.getPosition())) {
                    filteredPhysicalActivity.add(item);
                }
            }
            //inserting groups (blocks) on the desired position
            for (SessionItem block : groupedItems) {
                // The base is the first activity's position, or 1 when it has none, not the
                // smallest position; offsets below it clamp to 0. Blocks are inserted in getBlocks
                // order and each insertion shifts later rows, so a later block's offset counts the
                // earlier blocks already placed.
                int position = Math.max(0, block.getPosition() - minimum_position);
                // An offset at or past the end appends the block, for example offset 7 in a
                // three-row list.
                if (position < filteredPhysicalActivity.size()) {
                    filteredPhysicalActivity.add(
                            position,
                            block
                    );
                } else {
                    filteredPhysicalActivity.add(
                            block
                    );
                }
            }

            // Runs last so order matches each row's final index after every block insertion.
            for (int i = 0; i < filteredPhysicalActivity.size(); i++) {
                filteredPhysicalActivity.get(i).setOrder(i);
            }

            return filteredPhysicalActivity;
        }

        /**
         * Same pipeline as fromTrainingPlan for a performed workout, stamping origin 3 and using
         * the workout id as given.
         */
        public static SessionItemList fromProgram(PerformedWorkout trainingProgram) {
            if (trainingProgram.getPhysicalActivities() == null || trainingProgram.getPhysicalActivities().size() == 0) {
                return new SessionItemList();
            }

            SessionItemList physicalActivityItems = new SessionItemList();

            //Building items not grouped (physical activities)
            for (PhysicalActivity physicalActivity : trainingProgram.getPhysicalActivities()) {
                physicalActivityItems.add(
                        SessionItem.SessionItemFactory.fromExercise(physicalActivity).setProgramId(trainingProgram.getId()).setOrigin(3));
            }

            //groups (blocks)
            SessionItemList groupedItems = new SessionItemList();
            List<Integer> adoptedIndexes = new ArrayList<>();
            if (trainingProgram.getBlocks() != null) {
                for (ActivityBlock block : trainingProgram.getBlocks()) {
                    ArrayList<ItemGroup> iterationGroups = new ArrayList<>();
                    int groupPosition = 0;
                    int groupTotalCount = 0;
                    for (ActivityBlockIteration itBlock : block.getIterations()) {
                        SessionItemList groupItems = new SessionItemList();
                        int indexInGroup = 0;
                        for (String indexStr : itBlock.getItemIndexes()) {
                            Integer index = Integer.valueOf(indexStr);
                            for (SessionItem physicalActivityRow : physicalActivityItems) {
                                if (physicalActivityRow.getExerciseItem() != null && physicalActivityRow.getExerciseItem().getPosition() != null && physicalActivityRow.getExerciseItem().getPosition().intValue() == index) {
                                    adoptedIndexes.add(index);
                                    groupItems.add(
                                            SessionItem.SessionItemFactory.fromExercise(physicalActivityRow.getExerciseItem()).setOrigin(3).setProgramId(trainingProgram.getId()).setIndexInGroup(indexInGroup).setGroupIndex(groupPosition).setModified(true)
                                    );
                                    groupTotalCount += physicalActivityRow.getExerciseItem().getCount();
                                    indexInGroup++;
                                }
                            }
                        }
                        iterationGroups.add(new ItemGroup().setIndex(groupPosition).setItems(groupItems));
                        groupPosition++;
                    }
                    groupedItems.add(
                            SessionItem.SessionItemFactory.fromBlock(block, iterationGroups, groupTotalCount).setPosition(block.getPosition() != null ? block.getPosition() : 1).setProgramId(trainingProgram.getId()).setOrigin(3)
                    );
                }
            }


            //calculate minimum position for grouping
            int minimum_position = trainingProgram.getPhysicalActivities().get(0).getPosition() != null ? trainingProgram.getPhysicalActivities().get(0).getPosition() : 1;
            //filter items contained on block
            SessionItemList filteredPhysicalActivity = new SessionItemList();
            for (SessionItem item : physicalActivityItems) {
                PhysicalActivity physicalActivity = item.getExerciseItem();
                if (physicalActivity.getPosition() != null && !adoptedIndexes.contains(physicalActivity.getPosition())) {
                    filteredPhysicalActivity.add(item);
                }
            }
            //inserting groups (blocks) on the desired position
            for (SessionItem block : groupedItems) {
                // Same offset rule: with the first activity at position 3 and a block at 5, the
                // block lands at index 2.
                int position = Math.max(0, block.getPosition() - minimum_position);
                if (position < filteredPhysicalActivity.size()) {
                    filteredPhysicalActivity.add(
                            position,
                            block
                    );
                } else {
                    filteredPhysicalActivity.add(
                            block
                    );
                }
            }

            for (int i = 0; i < filteredPhysicalActivity.size(); i++) {
                filteredPhysicalActivity.get(i).setOrder(i);
            }

            return filteredPhysicalActivity;
        }

        /**
         * Routine rows from a displayed workout, stamped with origin 0.
         */
        public static SessionItemList fromRoutine(DisplayWorkout trainingActivity) {
            return buildRoutine(trainingActivity, 0);
        }

        /**
         * Same pipeline as fromTrainingPlan but over RoutineItem entries, matching block indexes
         * against each routine item's position and summing routine item counts; origin is stamped
         * on top-level, inner and block rows alike.
         */
        private static SessionItemList buildRoutine(DisplayWorkout trainingActivity, int origin) {
            if (trainingActivity.getItems() == null || trainingActivity.getItems().size() == 0) {
                return new SessionItemList();
            }

            SessionItemList routineItems = new SessionItemList();

            //Building items not grouped (routine items)
            for (RoutineItem routineItem : trainingActivity.getItems()) {
                routineItems.add(
                        SessionItem.SessionItemFactory.fromRoutineItem(routineItem).setProgramId(trainingActivity.getId()).setOrigin(origin));
            }

            //groups (blocks)
            SessionItemList groupedItems = new SessionItemList();
            List<Integer> adoptedIndexes = new ArrayList<>();
            if (trainingActivity.getBlocks() != null) {
                for (ActivityBlock block : trainingActivity.getBlocks()) {
                    ArrayList<ItemGroup> iterationGroups = new ArrayList<>();
                    int groupPosition = 0;
                    int groupTotalCount = 0;
                    for (ActivityBlockIteration itBlock : block.getIterations()) {
                        SessionItemList groupItems = new SessionItemList();
                        int indexInGroup = 0;
                        for (String indexStr : itBlock.getItemIndexes()) {
                            Integer index = Integer.valueOf(indexStr);
                            for (SessionItem routineItem : routineItems) {
                                // Only rows holding a routine item with a position can be adopted;
                                // the routine item is rewrapped in a new row marked modified.
                                if (routineItem.getRoutineItem() != null && routineItem.getRoutineItem().getPosition() != null && routineItem.getRoutineItem().getPosition().intValue() == index) {
                                    adoptedIndexes.add(index);
                                    groupItems.add(
                                            SessionItem.SessionItemFactory.fromRoutineItem(routineItem.getRoutineItem()).setOrigin(origin).setProgramId(trainingActivity.getId()).setIndexInGroup(indexInGroup).setGroupIndex(groupPosition).setModified(true)
                                    );
                                    groupTotalCount += routineItem.getRoutineItem().getCount();
                                    indexInGroup++;
                                }
                            }
                        }
                        iterationGroups.add(new ItemGroup().setIndex(groupPosition).setItems(groupItems));
                        groupPosition++;
                    }
                    // A block without a position defaults to 1, which places it at offset 0 when
                    // the first item's position is 1 or more.
                    groupedItems.add(
                            SessionItem.SessionItemFactory.fromBlock(block, iterationGroups, groupTotalCount).setPosition(block.getPosition() != null ? block.getPosition() : 1).setProgramId(trainingActivity.getId()).setOrigin(origin)
                    );
                }
            }


            //calculate minimum position for grouping
            int minimum_position = trainingActivity.getItems().get(0).getPosition() != null ? trainingActivity.getItems().get(0).getPosition() : 1;
            //filter items contained on block
            SessionItemList filteredRoutineItems = new SessionItemList();
            for (SessionItem item : routineItems) {
                RoutineItem routineItem = item.getRoutineItem();
                // Unpositioned routine items are left out of the result.
                if (routineItem.getPosition() != null && !adoptedIndexes.contains(routineItem.getPosition())) {
                    filteredRoutineItems.add(item);
                }
            }
            //inserting groups (blocks) on the desired position
            for (SessionItem block : groupedItems) {
                // Offsets are relative to the first routine item's position; with items at 10, 11,
                // 12 and a block at 11 whose iteration adopts 11, the block goes to index 1,
                // between items 10 and 12.
                int position = Math.max(0, block.getPosition() - minimum_position);
                if (position < filteredRoutineItems.size()) {
                    filteredRoutineItems.add(
                            position,
                            block
                    );
                } else {
                    filteredRoutineItems.add(
                            block
                    );
                }
            }

            for (int i = 0; i < filteredRoutineItems.size(); i++) {
                filteredRoutineItems.get(i).setOrder(i);
            }

            return filteredRoutineItems;
        }

        /**
         * Same routine build with origin 2, which toExercises treats like origin 0.
         */
        public static SessionItemList fromRoutineAsModified(DisplayWorkout trainingActivity) {
            return buildRoutine(trainingActivity, 2);
        }
    }
}
