/*
 * Builds day-series points for Realm from either a measurement or a distance entry; both factories
 * go through one create step that derives the day key from the sync time and truncates the value
 * to an int. After creation only value can change, through its setter.
 */
package storage;

import com.solnotor.mywellness.sdk.android.common.model.TimeSeriesValue;
import com.solnotor.mywellness.sdk.android.training.model.DistanceEntry;

import java.util.Date;

import io.realm.RealmObject;
import utils.ColorUtils;

/**
 * One point of a day series (type 0 and 1: day points, 2: running, 3: cycling distance), filed
 * under the day key (yyyyMMdd) of the sync that stored it.
 */
public class RealmDataPoint extends RealmObject {

    private int partitionDate;
    private int type;
    private int value;
    private int copyValue;
    private long syncedAt;
    private String seriesInfo;

    /**
     * Only the measurement's value is read; copyValue, type and seriesInfo come from the caller
     * unchanged.
     */
    public static RealmDataPoint fromMeasurement(TimeSeriesValue measurement, int copyValue, long syncedAt, int type, String seriesInfo) {
        return create(measurement.getValue(), copyValue, syncedAt, type, seriesInfo);
    }

    public static RealmDataPoint fromDistance(DistanceEntry entry, int copyValue, long syncedAt, int type, String seriesInfo) {
        return create(entry.getValue(), copyValue, syncedAt, type, seriesInfo);
    }

    private static RealmDataPoint create(Double value, int copyValue, long syncedAt, int type, String seriesInfo) {
        RealmDataPoint point = new RealmDataPoint();
        // The partition comes from syncedAt, not from the measurement, so every point stored with
        // the same sync time shares one day key.
        point.partitionDate = ColorUtils.toDayKey(new Date(syncedAt));
        point.type = type;
        // A null value becomes 0 and a fraction is cut toward zero: 12.9 gives 12, -3.7 gives -3.
        point.value = value == null ? 0 : value.intValue();
        point.copyValue = copyValue;
        point.syncedAt = syncedAt;
        point.seriesInfo = seriesInfo;
        return point;
    }

    public int getPartitionDate() {
        return partitionDate;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getCopyValue() {
        return copyValue;
    }
}
