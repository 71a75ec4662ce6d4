/*
 * Realm record of one measurement session, with its min, max and average values.
 */
package app.training.model;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

public class MeasurementEntity extends RealmObject {

    @Getter
    @Setter
    private String sessionLabel;

    @Getter
    @Setter
    private long recordedAt;

    @Getter
    @Setter
    private boolean isActive;

    @Getter
    @Setter
    private int minValue;

    @Getter
    @Setter
    private int maxValue;

    @Getter
    @Setter
    private int averageValue;

    /**
     * Min and max start at -1, while averageValue keeps Java's default of 0.
     */
    public MeasurementEntity() {
        minValue = -1;
        maxValue = -1;
    }
}
