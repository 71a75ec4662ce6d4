package storage;

import com.solnotor.mywellness.sdk.android.core.model.TimeZoneInfo;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmObject;
import utils.ColorUtils;

/**
 * One of the records UserProfileStore replaces as a whole (the time zones it is given), kept as JSON.
 */
public class RealmCounterRecord extends RealmObject {

    private String json;

    public static List<RealmCounterRecord> fromTimeZones(List<TimeZoneInfo> items) {
        List<RealmCounterRecord> records = new ArrayList<>();
        if (items != null) {
            for (TimeZoneInfo item : items) {
                RealmCounterRecord record = new RealmCounterRecord();
                record.json = ColorUtils.toJson(item);
                records.add(record);
            }
        }
        return records;
    }

    public String getJson() {
        return json;
    }
}
