/*
 * Holds one logbook item for Realm, filled field by field through setters; only the JSON has a
 * getter, and type keys are appended one at a time as RealmInteger wrappers.
 */
package storage;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A logbook item as UserProfileStore keeps it: the item's JSON plus the fields its queries select
 * on (id, cloudId, timeStamp in epoch millis, typeKeys).
 */
public class RealmLogbookItem extends RealmObject {

    /**
     * As primary key, id must be unique among stored items; saving a second item with the same id
     * either fails or replaces the first, depending on the Realm call used.
     */
    @PrimaryKey
    private String id;
    private String cloudId;
    private String category;
    private long timeStamp;
    private String formattedDate;
    private String logbookType;
    private String json;
    /**
     * Initialised here so addTypeKey works on a fresh object; each call appends, so adding a key
     * twice stores it twice.
     */
    private RealmList<RealmInteger> typeKeys = new RealmList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public void setLogbookType(String logbookType) {
        this.logbookType = logbookType;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public void addTypeKey(Integer typeKey) {
        typeKeys.add(new RealmInteger(typeKey));
    }
}
