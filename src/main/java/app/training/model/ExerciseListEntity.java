/*
 * Realm record pairing a title with an ordered list of SequenceEntity items; it has no accessors
 * here.
 */
package app.training.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ExerciseListEntity extends RealmObject {

    private String title;
    private RealmList<SequenceEntity> items;

    public ExerciseListEntity() {
    }
}
