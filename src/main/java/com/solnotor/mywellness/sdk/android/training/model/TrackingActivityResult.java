/*
 * Holds one tracked activity as Gson reads it from JSON, adding its fields to those of
 * RawResponse. Each field has a getter and none has a setter, so this class offers no way to
 * assign them. Boxed numbers, Booleans, dates, lists and the map stay null when their key is
 * absent. Getters hand back the stored objects themselves.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.ActivityDay;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A tracked (performed) activity with its measures, heart-rate data and zones.
 */
public class TrackingActivityResult extends RawResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("timestamp")
    private Date timestamp;

    /**
     * An Integer here, while RoutineModel holds sessionId as a String, so comparing the two needs
     * a conversion first.
     */
    @SerializedName("sessionId")
    private Integer sessionId;

    @SerializedName("equipmentCode")
    private String equipmentCode;

    /**
     * Boxed, unlike the primitive int moves of TrackedActivity, so a missing value shows here as
     * null rather than 0.
     */
    @SerializedName("moves")
    private Integer moves;

    @SerializedName("avgHr")
    private Integer avgHr;

    @SerializedName("physicalActivityId")
    private String physicalActivityId;

    /**
     * Boxed Boolean that is null when absent. Boolean.TRUE.equals(getManual()) reads null as
     * false, while unboxing it in an if test throws NullPointerException.
     */
    @SerializedName("manual")
    private Boolean manual;

    @SerializedName("lastUpdate")
    private Date lastUpdate;

    /**
     * Gson reads each value as a String, so a nested object or array as a map value makes parsing
     * of the whole response fail.
     */
    @SerializedName("extraData")
    private Map<String,String> extraData;

    /**
     * The same null case as manual: a missing synced key gives null, not false.
     */
    @SerializedName("synced")
    private Boolean synced;

    @SerializedName("userId")
    private String userId;

    @SerializedName("source")
    private String source;

    @SerializedName("cardioData")
    private SessionMeasures cardioData;

    @SerializedName("performances")
    private List<ActivityDay> performances;

    @SerializedName("referenceId")
    private String referenceId;

    @SerializedName("hrData")
    private ActivityCategorySource hrData;

    /**
     * With element type Object, Gson by default picks a type for each element: JSON numbers become
     * Double, text String, objects maps and arrays lists.
     */
    @SerializedName("tags")
    private List<Object> tags;

    @SerializedName("laps")
    private List<Integer> laps;

    @SerializedName("physicalActivityName")
    private String physicalActivityName;

    @SerializedName("trackingActivityType")
    private TrackingActivityTypes trackingActivityType;

    @SerializedName("activityCategory")
    private ActivityCategoryTypes activityCategory;

    @SerializedName("notes")
    private String notes;

    @SerializedName("pictureUrl")
    private String pictureUrl;

    @SerializedName("thumbPictureUrl")
    private String thumbPictureUrl;

    @SerializedName("performedOn")
    private Date performedOn;

    @SerializedName("duration")
    private Integer duration;

    /**
     * An Integer, so a fractional JSON value such as 12.5 fails to parse, unlike the Double
     * distance of TrackedActivity.
     */
    @SerializedName("distance")
    private Integer distance;

    @SerializedName("maxSpeed")
    private Double maxSpeed;

    @SerializedName("indoor")
    private Boolean indoor;

    public String getId() {
        return id;
    }

    public String getPrefix() {
        return prefix;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Integer getSessionId() {
        return sessionId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public Integer getMoves() {
        return moves;
    }

    public Integer getAvgHr() {
        return avgHr;
    }

    public String getPhysicalActivityId() {
        return physicalActivityId;
    }

    public Boolean getManual() {
        return manual;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Returns the stored map itself, so a caller's changes to it also change this object; the list
     * getters behave the same way.
     */
    public Map<String,String> getExtraData() {
        return extraData;
    }

    public Boolean getSynced() {
        return synced;
    }

    public String getUserId() {
        return userId;
    }

    public String getSource() {
        return source;
    }

    public SessionMeasures getCardioData() {
        return cardioData;
    }

    public List<ActivityDay> getPerformances() {
        return performances;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public ActivityCategorySource getHrData() {
        return hrData;
    }

    public List<Object> getTags() {
        return tags;
    }

    public List<Integer> getLaps() {
        return laps;
    }

    public String getPhysicalActivityName() {
        return physicalActivityName;
    }

    public TrackingActivityTypes getTrackingActivityType() {
        return trackingActivityType;
    }

    public ActivityCategoryTypes getActivityCategory() {
        return activityCategory;
    }

    public String getNotes() {
        return notes;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getThumbPictureUrl() {
        return thumbPictureUrl;
    }

    public Date getPerformedOn() {
        return performedOn;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getDistance() {
        return distance;
    }

    public Double getMaxSpeed() {
        return maxSpeed;
    }

    public Boolean getIndoor() {
        return indoor;
    }
}
