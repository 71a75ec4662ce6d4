/*
 * Models one row of a training session: either a single exercise or routine item, or a grouped
 * block whose iterations are held as ItemGroup lists of inner SessionItem rows. The
 * SessionItemList factories create rows through SessionItemFactory and then chain the fluent
 * setters to stamp origin, program id, position and order. The grouped flag decides which fields
 * matter, and hasDoneExercise and isPending inspect only the inner exercises of grouped rows.
 */
package training.session;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.core.model.ContentItem;
import com.solnotor.mywellness.sdk.android.training.model.ActivityBlock;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.training.model.RoutineItem;

import java.util.List;
import java.util.Objects;

public class SessionItem extends ContentItem {

    /**
     * Which factory built the row: 1 for fromTrainingPlan, 3 for fromProgram, 0 for fromRoutine
     * and 2 for fromRoutineAsModified.
     */
    private int origin = 0;
    private boolean grouped;
    /**
     * Stays -1 unless set; the list factories set it only on block rows, from the block's position
     * or 1 when it has none.
     */
    private int position = -1;
    private String title;
    private String programId;
    private com.solnotor.mywellness.sdk.android.training.model.RoutineItem routineItem;
    private com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity exerciseItem;
    /**
     * For block rows, the sum of getCount() over every inner row across all iterations.
     */
    private int totalCount;
    private com.solnotor.mywellness.sdk.android.training.model.ActivityBlock block;
    /**
     * One ItemGroup per block iteration, in iteration order; left null on single rows.
     */
    private List<ItemGroup> groups;
    /**
     * groupIndex is the iteration number of an inner row and indexInGroup its place within that
     * iteration, both counted from 0.
     */
    private int groupIndex;
    private int indexInGroup;
    /**
     * The factories start it false; the list factories set it true on inner rows copied into a
     * block.
     */
    private boolean modified;
    /**
     * Final index of the row in the list returned by the SessionItemList factories.
     */
    private int order;

    public SessionItem setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
        return this;
    }

    public SessionItem setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public SessionItem setOrigin(int origin) {
        this.origin = origin;
        return this;
    }

    public boolean isModified() {
        return modified;
    }

    public PhysicalActivity getExerciseItem() {
        return exerciseItem;
    }

    public ActivityBlock getBlock() {
        return block;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ItemGroup> getGroups() {
        return groups;
    }

    /**
     * Compares only the fields declared in this class; because ItemGroup keeps Object identity,
     * grouped rows are equal only when their group lists hold the same ItemGroup instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SessionItem that = (SessionItem) o;
        return Objects.equals(title, that.title) &&
                Objects.equals(programId, that.programId) &&
                origin == that.origin &&
                grouped == that.grouped &&
                position == that.position &&
                Objects.equals(routineItem, that.routineItem) &&
                Objects.equals(exerciseItem, that.exerciseItem) &&
                totalCount == that.totalCount &&
                Objects.equals(block, that.block) &&
                Objects.equals(groups, that.groups) &&
                groupIndex == that.groupIndex &&
                indexInGroup == that.indexInGroup &&
                modified == that.modified &&
                order == that.order;
    }

    public boolean isGrouped() {
        return grouped;
    }

    /**
     * True for a grouped row as soon as one inner exercise is Done, Added or DoneAsModified;
     * single rows always give false, and inner rows without an exercise are skipped.
     */
    public boolean hasDoneExercise() {
        if (grouped) {
            for (ItemGroup group : groups) {
                for (SessionItem item : group.getItems()) {
                    if (item.getExerciseItem() != null) {
                        PhysicalActivityStatusTypes status = item.getExerciseItem().getStatus();
                        if (status.equals(PhysicalActivityStatusTypes.Done) || status.equals(PhysicalActivityStatusTypes.Added) || status.equals(PhysicalActivityStatusTypes.DoneAsModified))
                            return true;
                    }
                }
            }
        }
        return false;
    }

    public RoutineItem getRoutineItem() {
        return routineItem;
    }

    /**
     * Hashes the same fields that equals compares, so equal rows also hash alike in sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, programId, origin, grouped, position, routineItem, exerciseItem, totalCount, block, groups, groupIndex, indexInGroup, modified, order);
    }

    public int getPosition() {
        return position;
    }

    public int getIndexInGroup() {
        return indexInGroup;
    }

    public int getOrder() {
        return order;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getTitle() {
        return title;
    }

    public String getProgramId() {
        return programId;
    }

    public int getOrigin() {
        return origin;
    }

    public boolean isPending() {
        if (grouped) {
            for (ItemGroup group : groups) {
                for (SessionItem item : group.getItems()) {
                    if (item.getExerciseItem() != null) {
                        PhysicalActivityStatusTypes status = item.getExerciseItem().getStatus();
                        if (status.equals(PhysicalActivityStatusTypes.ToDo) || status.equals(PhysicalActivityStatusTypes.Doing) || status.equals(PhysicalActivityStatusTypes.None))
                            return false;
                    }
                }
            }
            // Reached when no inner exercise is unfinished, including empty groups or groups
            // holding only routine rows.
            return true;
        }
        return false;
    }

    public SessionItem setModified(boolean modified) {
        this.modified = modified;
        return this;
    }

    public SessionItem setExerciseItem(PhysicalActivity exerciseItem) {
        this.exerciseItem = exerciseItem;
        return this;
    }

    public SessionItem setBlock(ActivityBlock block) {
        this.block = block;
        return this;
    }

    public SessionItem setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public SessionItem setGroups(List<ItemGroup> groups) {
        this.groups = groups;
        return this;
    }

    public SessionItem setGrouped(boolean grouped) {
        this.grouped = grouped;
        return this;
    }

    public SessionItem setRoutineItem(RoutineItem routineItem) {
        this.routineItem = routineItem;
        return this;
    }

    public SessionItem setPosition(int position) {
        this.position = position;
        return this;
    }

    public SessionItem setIndexInGroup(int indexInGroup) {
        this.indexInGroup = indexInGroup;
        return this;
    }

    public SessionItem setOrder(int order) {
        this.order = order;
        return this;
    }

    /**
     * Builds the base rows; each sets grouped and clears modified, leaving origin, program id and
     * position for the caller to chain.
     */
    public static class SessionItemFactory {

        public static SessionItem fromExercise(PhysicalActivity physicalActivity) {
            return new SessionItem().setExerciseItem(physicalActivity).setGrouped(false).setModified(false);
        }

        public static SessionItem fromRoutineItem(RoutineItem routineItem) {
            return new SessionItem().setGrouped(false).setModified(false).setRoutineItem(routineItem);
        }

        public static SessionItem fromBlock(ActivityBlock block, List<ItemGroup> groups, int totalCount) {
            return new SessionItem().setGrouped(true).setModified(false).setBlock(block).setGroups(groups).setTotalCount(totalCount);
        }
    }
}
