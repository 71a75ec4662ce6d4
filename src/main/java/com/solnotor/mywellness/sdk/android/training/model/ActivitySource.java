/*
 * A read-only Gson model of one logbook entry. Each field is a boxed or reference type, so any key
 * missing from the reply reads as null.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource;
import java.util.Date;
import java.util.List;

/**
 * One activity of the user's logbook as the server sends it.
 */
public class ActivitySource {

    @SerializedName("id")
    private String id;

    @SerializedName("intensity")
    private Integer intensity;

    @SerializedName("points")
    private Integer points;

    /**
     * An Integer here, while ActivitiesByDatesSource keys its days by String.
     */
    @SerializedName("partitionDate")
    private Integer partitionDate;

    /**
     * Gson parses this Date, so the reply's date format must suit the Gson instance that reads it.
     */
    @SerializedName("performedOn")
    private Date performedOn;

    /**
     * An enum read by name; Gson turns a name it does not know into null.
     */
    @SerializedName("itemType")
    private LogbookItemType itemType;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("pictureUrl")
    private String pictureUrl;

    @SerializedName("subTitle")
    private String subTitle;

    @SerializedName("title")
    private String title;

    /**
     * Each measure is a MeasureSource; null, not empty, when the key is absent.
     */
    @SerializedName("properties")
    private List<MeasureSource> properties;

    /**
     * Plain text here, unlike ActivityItem, whose category is the ActivityCategoryTypes enum.
     */
    @SerializedName("category")
    private String category;

    public String getId() {
        return id;
    }

    public Integer getIntensity() {
        return intensity;
    }

    public Integer getPoints() {
        return points;
    }

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public Date getPerformedOn() {
        return performedOn;
    }

    public LogbookItemType getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public List<MeasureSource> getProperties() {
        return properties;
    }

    public String getCategory() {
        return category;
    }
}
