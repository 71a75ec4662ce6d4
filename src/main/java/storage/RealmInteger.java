package storage;

import io.realm.RealmObject;

/**
 * One integer of a Realm list (RealmLogbookItem's typeKeys), so that a query can match
 * "typeKeys.value".
 */
public class RealmInteger extends RealmObject {

    private Integer value;

    public RealmInteger() {
    }

    public RealmInteger(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
