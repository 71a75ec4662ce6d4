/*
 * Holds a piece of equipment read from JSON: names, weight limits, usage type and three flags, all
 * exposed through getters only; EquipmentResponse extends it unchanged.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.EquipmentUsageTypes;

/**
 * A piece of equipment as the training service sends it.
 */
public class EquipmentModel {

    @SerializedName("name")
    private String name;

    /**
     * Integer bounds, each null when absent from the JSON.
     */
    @SerializedName("minWeight")
    private Integer minWeight;

    @SerializedName("maxWeight")
    private Integer maxWeight;

    @SerializedName("itemCode")
    private String itemCode;

    /**
     * Gson maps the JSON string to the EquipmentUsageTypes constant of that name; an unknown name
     * leaves the field null.
     */
    @SerializedName("itemUsageType")
    private EquipmentUsageTypes itemUsageType;

    @SerializedName("brand")
    private String brand;

    @SerializedName("model")
    private String model;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("favourite")
    private Boolean favourite;

    @SerializedName("primary")
    private Boolean primary;

    @SerializedName("planned")
    private Boolean planned;

    public String getName() {
        return name;
    }

    public Integer getMinWeight() {
        return minWeight;
    }

    public Integer getMaxWeight() {
        return maxWeight;
    }

    public String getItemCode() {
        return itemCode;
    }

    public EquipmentUsageTypes getItemUsageType() {
        return itemUsageType;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The is-getters return boxed Boolean, so callers must handle null before treating the result
     * as true or false; the JSON key here is spelled favourite.
     */
    public Boolean isFavourite() {
        return favourite;
    }

    public Boolean isPrimary() {
        return primary;
    }

    public Boolean isPlanned() {
        return planned;
    }
}
