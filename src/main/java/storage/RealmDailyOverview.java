package storage;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The daily activity overview of one day (date as yyyyMMdd), kept as JSON; saving the same day
 * again replaces it.
 */
public class RealmDailyOverview extends RealmObject {

    @PrimaryKey
    private String date;
    private String data;

    public void setDate(String date) {
        this.date = date;
    }

    public void setData(String data) {
        this.data = data;
    }
}
