/*
 * Persists user profile data locally: small values and JSON snapshots go to one private
 * SharedPreferences file, while logbook items, daily overviews, data points and whole replaced
 * record tables go to the Realm configured in RealmConfigHolder. Static helpers open the same
 * preferences file by name, so they read and write the same keys as the instance methods. Realm
 * methods open their own instance and close it before returning, with every write inside a
 * transaction; preference writes use commit, which blocks until saved. Logbook and data-point
 * queries rely on the timeStamp, typeKeys and type values written by the save methods.
 */
package app.profile.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.common.model.TimeSeriesValue;
import com.solnotor.mywellness.sdk.android.core.model.Facility3;
import com.solnotor.mywellness.sdk.android.core.model.LanguageInfo;
import com.solnotor.mywellness.sdk.android.core.model.TimeZoneInfo;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGDailyActivityOverview;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserCounter;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserProfile;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint;
import com.solnotor.mywellness.sdk.android.training.model.DayPoints;
import com.solnotor.mywellness.sdk.android.training.model.DistanceEntry;
import com.solnotor.mywellness.sdk.android.training.model.DistanceSeries;
import com.solnotor.mywellness.sdk.android.training.model.DistanceTypes;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;

import core.ColorResourceIds;
import core.RealmConfigHolder;

import models.LogbookItem;
import models.StaffContext;

import storage.RealmActivityRecord;
import storage.RealmCounterRecord;
import storage.RealmDailyOverview;
import storage.RealmDataPoint;
import storage.RealmLogbookItem;
import storage.RealmMeasurement;

import utils.ColorUtils;

public class UserProfileStore {
    private static final String KEY_DEVELOPER_MODE = "developer_mode";
    private static final String KEY_LOCAL_PROFILE_PICTURE = "local_profile_picture";
    private static final String KEY_MEASUREMENTS_SYSTEM = "measurement_system";
    private static final String KEY_MOVERGY_INDEX = "user_movergy_index";
    private static final String KEY_PROFILE = "user_profile";
    private static final String KEY_STAFF_CONTEXT = "key_staff_context";
    private static final String KEY_USER_COUNTER = "user_counter";
    private static final String KEY_USER_HEIGHT = "user_height";
    private static final String KEY_USER_WEIGHT = "user_weight";
    /**
     * One preferences file holds every key above plus the color preference, and clearAll wipes all
     * of it.
     */
    private static final String NAME = "tg_user_profile_datastore";
    /**
     * Kept so instance methods can call the static helpers that take a Context.
     */
    private Context context;
    private SharedPreferences preferences;

    public static UserProfileStore create(Context context) {
        return new UserProfileStore(context);
    }

    /**
     * Protected, so create is the public way to obtain a store.
     */
    protected UserProfileStore(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        this.preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveStaffContext(StaffContext staffContext) {
        this.preferences.edit().putString(KEY_STAFF_CONTEXT, staffContext.toString()).commit();
    }

    public void clearStaffContext() {
        // Putting null removes the key, as SharedPreferences treats a null string like remove.
        this.preferences.edit().putString(KEY_STAFF_CONTEXT, null).commit();
    }

    public void clearAll() {
        // Clears the preferences file first, then deletes every object of every class in the
        // configured Realm inside one transaction.
        this.preferences.edit().clear().commit();
        Realm realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    public static void saveMeasurementSystem(Context context, MeasurementSystemTypes measurementSystemTypes) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_MEASUREMENTS_SYSTEM, measurementSystemTypes.toString()).commit();
    }

    public static void saveColorPref(Context context, int color) {
        // Saved under a key with no constant but in the same file, so clearAll also removes it.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt("key_color_pref", color).commit();
    }

    public static MeasurementSystemTypes getMeasurementSystem(Context context) {
        try {
            // Falls back to Metric when nothing is stored; a stored name that valueOf does not
            // recognize throws and is caught below, giving Metric too.
            return MeasurementSystemTypes.valueOf(context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_MEASUREMENTS_SYSTEM, MeasurementSystemTypes.Metric.toString()));
        } catch (Exception e) {
            Log.e("getMeasurement", "exception", e);
            return MeasurementSystemTypes.Metric;
        }
    }

    public static int getColorPref(Context context) {
        // Context.getColor exists only from API 23 (M); older devices read the default color
        // through Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt("key_color_pref", context.getColor(ColorResourceIds.defaultColor));
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt("key_color_pref", context.getResources().getColor(ColorResourceIds.defaultColor));
    }

    public void saveUserProfile(TGUserProfile profile) throws IOException {
        long milliseconds = System.currentTimeMillis();
        // The measurement system is committed in its own edit before the profile edit below, so
        // the two writes are not atomic.
        saveMeasurementSystem(this.context, profile.getMeasurementSystem());
        SharedPreferences.Editor editor = this.preferences.edit();
        // The JSON is taken before the unit conversions below, so it keeps the profile's original
        // units while the height and weight keys hold metric values.
        editor.putString(KEY_PROFILE, ColorUtils.toJson(profile));
        if (profile.getHeight() != null) {
            // Converts the passed profile object in place; e.g. 70 inches becomes 177.8 cm.
            if (profile.getHeight().getUnit().equals(MeasurementUnitTypes.Inches)) {
                profile.getHeight().setUnit(MeasurementUnitTypes.Cm);
                profile.getHeight().setValue(profile.getHeight().getValue() * 2.54d);
            }
            editor.putFloat(KEY_USER_HEIGHT, profile.getHeight().getValue().floatValue());
        }
        if (profile.getWeight() != null) {
            // E.g. 150 lbs becomes 68.04 kg; a null height or weight leaves its float key with
            // whatever value it held before.
            if (profile.getWeight().getUnit().equals(MeasurementUnitTypes.Lbs)) {
                profile.getWeight().setUnit(MeasurementUnitTypes.Kg);
                profile.getWeight().setValue(profile.getWeight().getValue() * 0.453592d);
            }
            editor.putFloat(KEY_USER_WEIGHT, profile.getWeight().getValue().floatValue());
        }
        editor.commit();
        // Logs the elapsed seconds, like the other timed methods.
        Log.d("TgUserProfile", "[DataStorage] -> updateUserProfile: " + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + " [sec]");
    }

    public void saveDeveloperMode(int developerMode) {
        this.preferences.edit().putInt(KEY_DEVELOPER_MODE, developerMode).commit();
    }

    public void saveDailyActivityOverview(TGDailyActivityOverview dailyOverview) {
        long milliseconds = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
        RealmDailyOverview realmDailyOverview = new RealmDailyOverview();
        // The day key is the date as yyyyMMdd in the default time zone, so overviews of the same
        // local day get the same key.
        realmDailyOverview.setDate(new SimpleDateFormat("yyyyMMdd", Locale.US).format(dailyOverview.getDate()));
        realmDailyOverview.setData(ColorUtils.toJson(dailyOverview));
        realm.beginTransaction();
        // copyToRealmOrUpdate overwrites an existing object with the same primary key rather than
        // adding another.
        realm.copyToRealmOrUpdate(realmDailyOverview);
        realm.commitTransaction();
        realm.close();
        Log.d("TgUserProfile", "[DataStorageTgUserProfile] -> addDailyActivityOverviewTgUserProfile: " + dailyOverview.getDate().toString() + " " + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + " [sec]");
    }

    public void saveUserCounter(TGUserCounter counter) {
        long milliseconds = System.currentTimeMillis();
        this.preferences.edit().putString(KEY_USER_COUNTER, ColorUtils.toJson(counter)).commit();
        Log.d("TgUserProfile", "[DataStorageTgUserProfile] -> updateUserCounter: " + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + " [sec]");
    }

    public void saveMovergyIndex(int index) {
        this.preferences.edit().putInt(KEY_MOVERGY_INDEX, index).commit();
    }

    public void addLogbookItem(LogbookItem logbookItem) {
        // A null item is ignored without logging.
        if (logbookItem != null) {
            long milliseconds = System.currentTimeMillis();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss' 'ZZZZZ", Locale.US);
            Realm realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
            RealmLogbookItem rItem = new RealmLogbookItem();
            rItem.setId(logbookItem.getId());
            rItem.setCategory(logbookItem.getCategory());
            // This millisecond timestamp is what the range deletes and queries compare against.
            rItem.setTimeStamp(logbookItem.getTimestamp().getTime());
            rItem.setFormattedDate(formatter.format(logbookItem.getTimestamp()));
            rItem.setLogbookType(logbookItem.getLogbookType().toString());
            rItem.setJson(ColorUtils.toJson(logbookItem));
            // Each type key becomes an entry of typeKeys, which getFilteredLogbookItems matches
            // through typeKeys.value for types 2 and 3.
            for (Integer typeKey : ColorUtils.getTypeKeys(logbookItem)) {
                rItem.addTypeKey(typeKey);
            }
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(rItem);
            realm.commitTransaction();
            realm.close();
            Log.d("TgUserProfile", "[TgUserProfileDataStorage] -> addLogbookItem: " + logbookItem.getId() + " " + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + " [sec]");
        }
    }

    public void deleteLogbookItemsOnDate(Date day) {
        // Passing the same date twice covers that whole local day, from its midnight to the next.
        deleteLogbookItems(day, day);
    }

    public void deleteLogbookItem(String cloudId) {
        long milliseconds = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
        // Matches the id field, the one addLogbookItem fills from getId, against the given string;
        // with no match nothing is deleted but the Realm is still closed.
        RealmLogbookItem item = realm.where(RealmLogbookItem.class).equalTo("id", cloudId).findFirst();
        if (item != null) {
            realm.beginTransaction();
            item.deleteFromRealm();
            realm.commitTransaction();
        }
        realm.close();
        Log.d("TgUserProfile", "[TgUserProfileDataStorage] -> deletePhisicallyLogbookItem: " + cloudId + " " + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + " [sec]");
    }

    public void deleteLogbookItems(Date startDate, Date endDate) {
        long milliseconds = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
        realm.beginTransaction();
        // The start is truncated to its midnight and the end bound is the midnight after endDate,
        // exclusive, so whole days from startDate through endDate are removed; e.g. two times on
        // one day remove that day only.
        RealmResults<RealmLogbookItem> realmLogBookItems = realm.where(RealmLogbookItem.class).greaterThanOrEqualTo("timeStamp", DateUtils.truncate(startDate, Calendar.DATE).getTime()).lessThan("timeStamp", DateUtils.addDays(DateUtils.truncate(endDate, Calendar.DATE), 1).getTime()).findAll();
        // Deletes inside the open transaction; an empty result deletes nothing.
        realmLogBookItems.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        Log.d("TgUserProfile", "[TgUserProfileDataStorage] -> deleteLogbookItems: " + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + " [sec]");
    }

    public void replaceDailyOverviews(final List<TimeZoneInfo> dailyOverviews) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
            // executeTransaction commits when execute returns and cancels on an exception, so the
            // delete and insert take effect together or not at all.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    // Every existing RealmCounterRecord goes first, so the table ends up holding
                    // only the records built from the given list.
                    transactionRealm.delete(RealmCounterRecord.class);
                    transactionRealm.insert(RealmCounterRecord.fromTimeZones(dailyOverviews));
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void replaceUserCounters(final List<Facility3> items) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    // Same replace-all pattern as replaceDailyOverviews, applied to
                    // RealmMeasurement rows built from the facilities.
                    transactionRealm.delete(RealmMeasurement.class);
                    transactionRealm.insert(RealmMeasurement.fromFacilities(items));
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void replaceActivities(final List<LanguageInfo> activities) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    // Same replace-all pattern, applied to RealmActivityRecord rows.
                    transactionRealm.delete(RealmActivityRecord.class);
                    transactionRealm.insert(RealmActivityRecord.fromActivities(activities));
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void saveDayPointsOfType1(DayPoints dayPoint) {
        // Type 1 points; saveDayPoints uses type 0, and distance points use 2 and 3.
        setDayPoints(dayPoint, 1);
    }

    public void saveDayPoints(DayPoints dayPoint) {
        setDayPoints(dayPoint, 0);
    }

    public void saveDistancePoints(DistanceSeries distance, DistanceTypes distanceType) {
        // Stays -1 for any distance type other than Cycling (3) or Running (2), and then nothing
        // is saved.
        int type = -1;
        if (DistanceTypes.Cycling.equals(distanceType)) {
            type = 3;
        }
        if (DistanceTypes.Running.equals(distanceType)) {
            type = 2;
        }
        if (type != -1) {
            // Both series come from the same DistanceSeries and are walked with one shared index.
            List<DistanceEntry> valueTimeSeries = distance.getValueTimeSeries();
            List<DistanceEntry> copyDescValueTimeSeries = distance.getCopyDescValueTimeSeries();
            Realm realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
            int max = 0;
            long milliseconds = System.currentTimeMillis();
            // One creation time shared by every point in this batch.
            Date currentDate = new Date();
            List<RealmDataPoint> items = new ArrayList<>(valueTimeSeries.size());
            int i = 0;
            for (DistanceEntry distanceEntry : valueTimeSeries) {
                // Pairs each entry with the copy-list element at the same index, using 0 when that
                // element or its value is null; the copy list must be non-null and at least as
                // long as the value list.
                items.add(RealmDataPoint.fromDistance(distanceEntry, (copyDescValueTimeSeries.get(i) == null || copyDescValueTimeSeries.get(i).getValue() == null) ? 0 : copyDescValueTimeSeries.get(i).getValue().intValue(), currentDate.getTime(), type, distance.getSeriesInfo()));
                max = max < distanceEntry.getValue().intValue() ? distanceEntry.getValue().intValue() : max;
                i++;
            }
            realm.beginTransaction();
            // insertOrUpdate replaces stored points that share a primary key, and the whole batch
            // is written in one transaction.
            realm.insertOrUpdate(items);
            realm.commitTransaction();
            realm.close();
            Log.d("TgUserProfile", "[TgUserProfileDataStorage] -> setDayPointType-" + type + ":" + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + "[sec]");
        }
    }

    /**
     * Shared by saveDayPoints and saveDayPointsOfType1; itemType is passed to fromMeasurement for
     * every point of the batch.
     */
    public void setDayPoints(DayPoints dayPoint, int itemType) {
        List<TimeSeriesValue> valueTimeSeries = dayPoint.getValueTimeSeries();
        List<TimeSeriesValue> copyDescValueTimeSeries = dayPoint.getCopyDescValueTimeSeries();
        Realm realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
        int max = 0;
        long milliseconds = System.currentTimeMillis();
        Date currentDate = new Date();
        List<RealmDataPoint> items = new ArrayList<>(valueTimeSeries.size());
        int i = 0;
        for (TimeSeriesValue measurement : valueTimeSeries) {
            // Unlike saveDistancePoints, a null copy list is accepted here and gives 0 for every
            // point.
            items.add(RealmDataPoint.fromMeasurement(measurement, (copyDescValueTimeSeries == null || copyDescValueTimeSeries.get(i) == null || copyDescValueTimeSeries.get(i).getValue() == null) ? 0 : copyDescValueTimeSeries.get(i).getValue().intValue(), currentDate.getTime(), itemType, dayPoint.getSeriesInfo()));
            max = max < measurement.getValue().intValue() ? measurement.getValue().intValue() : max;
            i++;
        }
        realm.beginTransaction();
        // All points of the batch are written in one transaction.
        realm.insertOrUpdate(items);
        realm.commitTransaction();
        realm.close();
        Log.d("TgUserProfile", "[TgUserProfileDataStorage] -> setDayPointType-" + itemType + ":" + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + "[sec]");
    }

    public boolean incrementDayPoint(Date date, int type, int incrementValue) {
        boolean result = false;
        long milliseconds = System.currentTimeMillis();
        int dayKey = ColorUtils.toDayKey(date);
        Realm realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
        // Takes the first point whose partitionDate equals the day key and whose type matches.
        RealmDataPoint dp = realm.where(RealmDataPoint.class).equalTo("partitionDate", dayKey).equalTo("type", type).findFirst();
        // With no such point nothing is created and the method returns false; e.g. incrementing a
        // stored 10 by 3 leaves 13 and returns true.
        if (dp != null) {
            realm.beginTransaction();
            dp.setValue(dp.getValue() + incrementValue);
            realm.commitTransaction();
            result = true;
        }
        realm.close();
        Log.d("TgUserProfile", "[TgUserProfileDataStorage] -> deleteTgDayPoint: " + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + " [sec]");
        return result;
    }

    public void deleteLocalProfilePicture() {
        String path = this.preferences.getString(KEY_LOCAL_PROFILE_PICTURE, null);
        // The preference is removed before the file, and the stored string must be an absolute
        // file URI or File(URI) throws IllegalArgumentException.
        if (path != null) {
            this.preferences.edit().remove(KEY_LOCAL_PROFILE_PICTURE).commit();
            new File(URI.create(path)).delete();
        }
    }

    public String getLocalProfilePicture() {
        // Returns null when no picture path is stored.
        return this.preferences.getString(KEY_LOCAL_PROFILE_PICTURE, null);
    }

    public int getMovergyIndex() {
        // Returns 0 when no index was saved.
        return this.preferences.getInt(KEY_MOVERGY_INDEX, 0);
    }

    public TGUserProfile getUserProfile() {
        try {
            String str = this.preferences.getString(KEY_PROFILE, null);
            // A missing profile gives a null string; the method returns null when fromJson gives
            // null or when anything here throws.
            TGUserProfile profile = ColorUtils.fromJson(str, TGUserProfile.class);
            if (profile == null) {
                return null;
            }
            String picture = this.preferences.getString(KEY_LOCAL_PROFILE_PICTURE, null);
            // A stored local picture path overrides the picture from the saved JSON.
            if (picture != null) {
                profile.setPicture(picture);
            }
            return profile;
        } catch (Exception e) {
            return null;
        }
    }

    public LogbookItem getLogbookItem(String trackingId, String cloudId) {
        long milliseconds = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
        // Matches either the id field against trackingId or the cloudId field against cloudId,
        // returning the first hit, or null when neither matches.
        RealmLogbookItem item = realm.where(RealmLogbookItem.class).equalTo("id", trackingId).or().equalTo("cloudId", cloudId).findFirst();
        LogbookItem logbookItem = item != null ? ColorUtils.fromJson(item.getJson(), LogbookItem.class) : null;
        realm.close();
        Log.d("TgUserProfile", "[TgUserProfileDataStorage] -> getLogbookItem: " + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + " [sec]");
        return logbookItem;
    }

    public List<LogbookItem> getLogbookItemsOnDay(Date day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        // The day is taken in the default time zone.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date start = cal.getTime();
        // The end is the next midnight and is excluded by getFilteredLogbookItems.
        cal.add(Calendar.DATE, 1);
        return getLogbookItemsInRange(start, cal.getTime());
    }

    public List<LogbookItem> getLogbookItemsInRange(Date offsetDate, Date endDate) {
        // A type of -1 selects no type filter.
        return getFilteredLogbookItems(offsetDate, endDate, -1);
    }

    public List<LogbookItem> getFilteredLogbookItems(Date offsetDate, Date endDate, int type) {
        long milliseconds = System.currentTimeMillis();
        List<LogbookItem> items = new ArrayList<>();
        Realm realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
        // The read runs inside a write transaction that is committed only after the items are
        // converted.
        realm.beginTransaction();
        // The start is truncated to its midnight, while endDate is used as given and excluded.
        RealmQuery q = realm.where(RealmLogbookItem.class).greaterThanOrEqualTo("timeStamp", DateUtils.truncate(offsetDate, Calendar.DATE).getTime()).lessThan("timeStamp", endDate.getTime());
        // Only running (2) and cycling (3) items are filtered by type
        if (type == 2 || type == 3) {
            q = q.equalTo("typeKeys.value", Integer.valueOf(type));
        }
        // Newest items come first.
        RealmResults<RealmLogbookItem> realmLogBookItems = q.findAll().sort("timeStamp", Sort.DESCENDING);
        for (RealmLogbookItem realmItem : realmLogBookItems) {
            // Each item is rebuilt from its stored JSON rather than from the Realm fields.
            items.add(ColorUtils.fromJson(realmItem.getJson(), LogbookItem.class));
        }
        realm.commitTransaction();
        realm.close();
        Log.d("TgUserProfile", "[TgUserProfileDataStorage] -> getLogbookItems: " + items.size() + " " + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + " [sec]");
        return items;
    }

    public MeasurementSystemTypes getStoredMeasurementSystem() {
        // Reads through the static helper, so instances and static callers see the same stored
        // value.
        return getMeasurementSystem(this.context);
    }

    public List<TgDataPoint> getDataPointsInRange(Date offsetDate, Date endDate, int type) {
        long milliseconds = System.currentTimeMillis();
        List<TgDataPoint> points = new ArrayList<>();
        Realm realm = Realm.getInstance(RealmConfigHolder.realmConfiguration);
        // Both ends are compared as toDayKey values and are inclusive, so the end day is included;
        // results are limited to one type and sorted oldest day first.
        Iterator it = realm.where(RealmDataPoint.class).greaterThanOrEqualTo("partitionDate", ColorUtils.toDayKey(offsetDate)).lessThanOrEqualTo("partitionDate", ColorUtils.toDayKey(endDate)).equalTo("type", type).findAll().sort("partitionDate", Sort.ASCENDING).iterator();
        while (it.hasNext()) {
            points.add(ColorUtils.toDataPoint((RealmDataPoint) it.next()));
        }
        realm.close();
        Log.d("TgUserProfile", "[TgUserProfileDataStorage] -> getTgDataPointInRange: " + (((float) (System.currentTimeMillis() - milliseconds)) / 1000.0f) + " [sec]");
        return points;
    }
}
