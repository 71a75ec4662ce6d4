package utils;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint;
import com.solnotor.mywellness.sdk.android.training.model.LogbookItemType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import models.LogbookItem;
import storage.RealmDataPoint;

/**
 * JSON and key helpers of the user profile store.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Null for a null string. */
    public static <T> T fromJson(String json, Class<T> type) {
        return json == null ? null : GSON.fromJson(json, type);
    }

    /** The day key yyyyMMdd of a date in the default time zone, e.g. 20260315. */
    public static int toDayKey(Date date) {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(date));
    }

    /** The type keys an item is filtered by: 2 for a running, 3 for a cycling activity. */
    public static List<Integer> getTypeKeys(LogbookItem item) {
        List<Integer> keys = new ArrayList<>();
        if (LogbookItemType.GpsRunning.equals(item.getLogbookType())) {
            keys.add(2);
        }
        if (LogbookItemType.GpsCycling.equals(item.getLogbookType())) {
            keys.add(3);
        }
        return keys;
    }

    public static TgDataPoint toDataPoint(RealmDataPoint point) {
        return new TgDataPoint(point.getPartitionDate(), point.getType(), point.getValue());
    }
}
