package storage;

import com.solnotor.mywellness.sdk.android.core.model.LanguageInfo;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmObject;
import utils.ColorUtils;

/**
 * One of the records UserProfileStore replaces as a whole (the languages it is given), kept as JSON.
 */
public class RealmActivityRecord extends RealmObject {

    private String json;

    public static List<RealmActivityRecord> fromActivities(List<LanguageInfo> items) {
        List<RealmActivityRecord> records = new ArrayList<>();
        if (items != null) {
            for (LanguageInfo item : items) {
                RealmActivityRecord record = new RealmActivityRecord();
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
