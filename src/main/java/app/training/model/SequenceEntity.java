/*
 * Realm record holding only a sequence number, with no accessors.
 */
package app.training.model;

import io.realm.RealmObject;

public class SequenceEntity extends RealmObject {

    private int sequenceNumber;

    public SequenceEntity() {
    }
}
