/*
 * Realm record that stores a TrainingSummary as a serialized byte blob under a string key.
 */
package app.training.model;

import com.solnotor.mywellness.sdk.android.training.model.TrainingSummary;

import util.WorkoutSessionUtils;
import io.realm.RealmObject;

public class ValueBlobEntity extends RealmObject {

    private String key;

    private byte[] valueBlob;

    public ValueBlobEntity() {
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValueBlob(byte[] valueBlob) {
        this.valueBlob = valueBlob;
    }

    /**
     * Returns the serialized bytes without storing them; pass the result to setValueBlob.
     */
    public byte[] encodeValue(TrainingSummary valueToStore) {
        return WorkoutSessionUtils.toBytes(valueToStore);
    }

    /**
     * Unlike ResultEntity.decodeResult, any deserialization exception propagates to the caller.
     */
    public TrainingSummary decodeValue() {
        return WorkoutSessionUtils.fromBytes(valueBlob, TrainingSummary.class);
    }
}
