/*
 * Holds one recorded heart-rate activity (an id, start date, duration, title and list of path
 * points) and flattens it into an Android Parcel so it can be passed between components. The
 * setters return this, so values can be chained onto a new instance. writeToParcel and the private
 * Parcel constructor must handle the fields in the same order, because the values are read back by
 * position. The path points travel through BleHeartRatePathPoint.CREATOR.
 */
package com.solnotor.sdk.btleheartrate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class BleHeartRateActivity implements Parcelable {

    private String activityUuid;
    private Date startDate;
    private List<BleHeartRatePathPoint> pathPoints;
    /**
     * Milliseconds of active time, as computed by BleHeartRateService.stopTracking.
     */
    private Long duration;
    private String title;

    public BleHeartRateActivity() {

    }

    public List<BleHeartRatePathPoint> getPathPoints() {
        return pathPoints;
    }

    public BleHeartRateActivity setTitle(String title) {
        this.title = title;
        return this;
    }

    public BleHeartRateActivity setDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public BleHeartRateActivity setActivityUuid(String activityUuid) {
        this.activityUuid = activityUuid;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public BleHeartRateActivity setPathPoints(List<BleHeartRatePathPoint> pathPoints) {
        this.pathPoints = pathPoints;
        return this;
    }

    public BleHeartRateActivity setStartDate(Date date) {
        this.startDate = date;
        return this;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.activityUuid);
        // writeValue stores a Date as a Serializable, and readValue in the constructor turns it
        // back into a Date.
        dest.writeValue(this.startDate);
        dest.writeValue(this.duration);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null.
        dest.writeTypedList(this.pathPoints);
        dest.writeValue(this.title);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, so a reordering in either method
     * shifts every later field.
     */
    private BleHeartRateActivity(Parcel in) {
        this.activityUuid = ((String) in.readValue(Date.class.getClassLoader()));
        this.startDate = ((Date) in.readValue(Date.class.getClassLoader()));
        this.duration = ((Long) in.readValue(Long.class.getClassLoader()));
        this.pathPoints = in.createTypedArrayList(BleHeartRatePathPoint.CREATOR);
        this.title = ((String) in.readValue(String.class.getClassLoader()));
    }

    public static final Parcelable.Creator<BleHeartRateActivity> CREATOR = new Parcelable.Creator<BleHeartRateActivity>() {
        public BleHeartRateActivity createFromParcel(Parcel source) {
            return new BleHeartRateActivity(source);
        }

        public BleHeartRateActivity[] newArray(int size) {
            return new BleHeartRateActivity[size];
        }
    };
}
