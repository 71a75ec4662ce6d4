/*
 * Holds one heart-rate sample (beat value, elapsed time and wall-clock date) and makes it
 * parcelable, so lists of samples can travel inside BleHeartRateActivity. The fields are boxed, so
 * any of them may be null, and writeValue/readValue carry those nulls through the parcel.
 */
package com.solnotor.sdk.btleheartrate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class BleHeartRatePathPoint implements Parcelable {

    /**
     * Protected, so code in this package or in a subclass can set the fields without the chained
     * setters.
     */
    protected Integer heartRate;
    protected Long elapsedTime;
    protected Date date;

    public BleHeartRatePathPoint() {

    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public Integer getHeartRate() {
        return heartRate;
    }

    public Date getDate() {
        return date;
    }

    public BleHeartRatePathPoint setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public BleHeartRatePathPoint setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public BleHeartRatePathPoint setDate(Date date) {
        this.date = date;
        return this;
    }

    /**
     * The order here (heartRate, elapsedTime, date) must match the private constructor below.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.heartRate);
        dest.writeValue(this.elapsedTime);
        dest.writeValue(this.date);
    }

    private BleHeartRatePathPoint(Parcel in) {
        this.heartRate = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.elapsedTime = ((Long) in.readValue(Long.class.getClassLoader()));
        this.date = ((Date) in.readValue(Date.class.getClassLoader()));
    }

    /**
     * BleHeartRateActivity passes this creator to createTypedArrayList to rebuild its list of
     * points.
     */
    public static final Parcelable.Creator<BleHeartRatePathPoint> CREATOR = new Parcelable.Creator<BleHeartRatePathPoint>() {
        public BleHeartRatePathPoint createFromParcel(Parcel source) {
            return new BleHeartRatePathPoint(source);
        }

        public BleHeartRatePathPoint[] newArray(int size) {
            return new BleHeartRatePathPoint[size];
        }
    };
}
