/*
 * Plain data holder for an event: name, type id, start date, a list of measure builders and a
 * string map. It has no serializer of its own, so it is written only when a containing object is
 * serialized. The getters return the stored references unchanged, and the setters return void.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The event of a tracking result: what was done, when, and its measures.
 */
public class EventInput {

    @SerializedName("name")
    private String name;

    @SerializedName("eventTypeId")
    private String eventTypeId;

    @SerializedName("startDate")
    private Date startDate;

    /**
     * Serialized as a JSON array of whatever each MeasureBuilder holds; a null list drops the key.
     */
    @SerializedName("properties")
    private List<MeasureBuilder> properties;

    @SerializedName("extData")
    private Map<String,String> extData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns the list itself, so changes made through it reach the next serialization of the
     * owner.
     */
    public List<MeasureBuilder> getProperties() {
        return properties;
    }

    public void setProperties(List<MeasureBuilder> properties) {
        this.properties = properties;
    }

    public Map<String,String> getExtData() {
        return extData;
    }

    public void setExtData(Map<String,String> extData) {
        this.extData = extData;
    }
}
