/*
 * Holds one entry of the user's equipment list as read from JSON, exposed only through getters.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A piece of equipment of the user's list.
 */
public class EquipmentItem {

    @SerializedName("id")
    private String id;

    /**
     * Index and total are boxed and independent: either may be null, and the class does not relate
     * one to the other.
     */
    @SerializedName("index")
    private Integer index;

    @SerializedName("total")
    private Integer total;

    @SerializedName("code")
    private String code;

    @SerializedName("summary")
    private String summary;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Boxed flags: a missing key gives null, which throws NullPointerException if unboxed to
     * boolean.
     */
    @SerializedName("enabled")
    private Boolean enabled;

    /**
     * Typed as Object, so Gson picks the Java type from the JSON shape: a string gives String, a
     * number gives Double (3 becomes 3.0), an object gives a Map and an array a List.
     */
    @SerializedName("note")
    private Object note;

    @SerializedName("visible")
    private Boolean visible;

    public String getId() {
        return id;
    }

    public Integer getIndex() {
        return index;
    }

    public Integer getTotal() {
        return total;
    }

    public String getCode() {
        return code;
    }

    public String getSummary() {
        return summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Object getNote() {
        return note;
    }

    public Boolean getVisible() {
        return visible;
    }
}
