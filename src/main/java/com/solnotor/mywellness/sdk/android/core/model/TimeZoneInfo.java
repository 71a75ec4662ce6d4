/*
 * Holds a time zone's numeric id, name, windowsId and base UTC offset as Gson reads them from
 * JSON, exposed through getters only.
 */
package com.solnotor.mywellness.sdk.android.core.model;

public class TimeZoneInfo {
    @com.google.gson.annotations.SerializedName("timeZoneId")
    protected Integer timeZoneId;
    @com.google.gson.annotations.SerializedName("name")
    protected String name;
    @com.google.gson.annotations.SerializedName("windowsId")
    protected String windowsId;
    /**
     * Nullable Integer; unboxing it into an int when the key was absent throws a
     * NullPointerException.
     */
    @com.google.gson.annotations.SerializedName("baseUtcOffset")
    protected Integer baseUtcOffset;

    public Integer getBaseUtcOffset() {
        return baseUtcOffset;
    }

    public String getName() {
        return name;
    }

    public Integer getTimeZoneId() {
        return timeZoneId;
    }

    public String getWindowsId() {
        return windowsId;
    }
}
