package storage;

import com.solnotor.mywellness.sdk.android.core.model.Facility3;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmObject;
import utils.ColorUtils;

/**
 * One of the records UserProfileStore replaces as a whole (the facilities it is given), kept as JSON.
 */
public class RealmMeasurement extends RealmObject {

    private String json;

    public static List<RealmMeasurement> fromFacilities(List<Facility3> items) {
        List<RealmMeasurement> records = new ArrayList<>();
        if (items != null) {
            for (Facility3 item : items) {
                RealmMeasurement record = new RealmMeasurement();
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
