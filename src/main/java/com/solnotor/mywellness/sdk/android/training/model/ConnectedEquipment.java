/*
 * A read-only Gson model of one connected piece of equipment.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.ConnectedDeviceTypes;
import java.util.Date;

/**
 * A piece of equipment the user connected to.
 */
public class ConnectedEquipment {

    @SerializedName("serial")
    private String serial;

    /**
     * The last field holds a Date that Gson parses from the reply.
     */
    @SerializedName("last")
    private Date last;

    @SerializedName("counter")
    private Integer counter;

    /**
     * Boxed, so it is null when absent; unboxing that null into a boolean throws a
     * NullPointerException.
     */
    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("label")
    private String label;

    @SerializedName("rank")
    private Integer rank;

    /**
     * An enum read by name; Gson turns a name it does not know into null.
     */
    @SerializedName("deviceType")
    private ConnectedDeviceTypes deviceType;

    public String getSerial() {
        return serial;
    }

    public Date getLast() {
        return last;
    }

    public Integer getCounter() {
        return counter;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public Integer getRank() {
        return rank;
    }

    public ConnectedDeviceTypes getDeviceType() {
        return deviceType;
    }
}
