/*
 * Realm record of a training routine's metadata, alongside its serialized RoutineModel payload.
 */
package app.training.model;

import com.solnotor.mywellness.sdk.android.training.model.RoutineModel;

import util.WorkoutSessionUtils;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

public class TrainingPayloadEntity extends RealmObject {

    @Getter
    @Setter
    private String remoteId;

    @Getter
    @Setter
    private String name;

    @Getter
    @Setter
    private String category;

    /**
     * Write-only here, because no getter is generated for durationSeconds.
     */
    @Setter
    private int durationSeconds;

    @Getter
    @Setter
    private int repetitions;

    @Getter
    @Setter
    private String unit;

    @Getter
    @Setter
    private String status;

    @Getter
    @Setter
    private String notes;

    @Setter
    private byte[] payload;

    /**
     * Deserializes the stored bytes with no exception handling, so any failure reaches the caller.
     */
    public RoutineModel decodePayload() {
        return WorkoutSessionUtils.fromBytes(payload, RoutineModel.class);
    }
}
