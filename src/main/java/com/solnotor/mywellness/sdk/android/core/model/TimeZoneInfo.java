package com.solnotor.mywellness.sdk.android.core.model;

/**
 * baseUtcOffset and timeZoneId are boxed Integers and may be null. Check them before arithmetic or
 * unboxing.
 */
public class TimeZoneInfo {
    @q9.c_2("timeZoneId")
    protected Integer timeZoneId;
    @q9.c_2("name")
    protected String name;
    @q9.c_2("windowsId")
    protected String windowsId;
    @q9.c_2("baseUtcOffset")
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
