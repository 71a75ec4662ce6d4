/*
 * A read-only Gson model of the activities between dayFrom and dayTo, grouped per day.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

/**
 * The logbook activities of a range of days, keyed by day (yyyyMMdd).
 */
public class ActivitiesByDatesSource {

    @SerializedName("dayFrom")
    private Integer dayFrom;

    @SerializedName("dayTo")
    private Integer dayTo;

    /**
     * Keys are Strings while dayFrom and dayTo are Integers, so a lookup by those bounds must
     * convert them to text first.
     */
    @SerializedName("days")
    private Map<String,List<ActivitySource>> days;

    public Integer getDayFrom() {
        return dayFrom;
    }

    public Integer getDayTo() {
        return dayTo;
    }

    public Map<String,List<ActivitySource>> getDays() {
        return days;
    }
}
