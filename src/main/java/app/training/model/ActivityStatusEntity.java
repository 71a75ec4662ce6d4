/*
 * Realm-stored progress record for one activity, with accessors generated by Lombok.
 */
package app.training.model;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

public class ActivityStatusEntity extends RealmObject {

    @Getter
    @Setter
    private String activityName;
    @Getter
    @Setter
    private String activityId;
    @Getter
    @Setter
    private String statusType;
    @Getter
    @Setter
    private boolean isCompleted;

    public ActivityStatusEntity() {
        statusType = PhysicalActivityStatusTypes.ToDo.toString();
        isCompleted = false;
    }

}
