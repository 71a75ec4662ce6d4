/*
 * Realm record for a logged error and its retry count; only the message can be read back here.
 */
package app.training.model;

import io.realm.RealmObject;
import lombok.Setter;

public class ErrorLogEntity extends RealmObject {

    @Setter
    private String errorMessage;

    @Setter
    private int retryCount;

    private long createdAt;

    public ErrorLogEntity() {
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
