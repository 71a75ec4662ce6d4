/*
 * Realm record that stores a RecentActivity as a serialized byte blob under a key, alongside an
 * optional string value.
 */
package app.training.model;

import com.solnotor.mywellness.sdk.android.training.model.RecentActivity;

import util.WorkoutSessionUtils;
import io.realm.RealmObject;

public class ResultEntity extends RealmObject {

    private String resultKey;

    private byte[] resultBlob;

    private String resultValue;

    public ResultEntity() {
    }

    public void setResultKey(String resultKey) {
        this.resultKey = resultKey;
    }

    public void setResultBlob(byte[] resultBlob) {
        this.resultBlob = resultBlob;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Only returns the bytes; the caller must pass them to setResultBlob for them to be stored.
     */
    public byte[] encodeResult(RecentActivity activityToStore) {
        return WorkoutSessionUtils.toBytes(activityToStore);
    }

    /**
     * Any exception from deserializing is printed and turned into null, so callers must check the
     * result.
     */
    public RecentActivity decodeResult() {
        try {
            return WorkoutSessionUtils.fromBytes(resultBlob, RecentActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
