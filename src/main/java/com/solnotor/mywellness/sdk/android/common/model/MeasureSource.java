/*
 * Holds one measure in three layers: the raw reading (value with um or unit), the display form
 * (convertedValue, convertedUm, formattedValue, labels, decimals and format), and input bounds
 * (min, max, step, defaultValue). Descriptive fields such as device, notes and time sit beside
 * them. Gson fills the fields from the JSON keys named in each SerializedName, and code may then
 * edit them through the setters. No field is computed from another: every getter returns exactly
 * what was last stored, so a caller that changes one layer must refresh the others itself. Any
 * field may be null, whether its key was absent or null was set.
 */
package com.solnotor.mywellness.sdk.android.common.model;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes;

/**
 * A measure of an exercise or activity: the property, its value in the given and in the display unit, and how it is shown. Each setter returns this measure, so calls chain.
 */
public class MeasureSource {

    @com.google.gson.annotations.SerializedName("id")
    protected String id;

    /**
     * Read from its own key, separate from propertyType even though both have the same enum type;
     * neither getter falls back to the other when it is null.
     */
    @com.google.gson.annotations.SerializedName("physicalProperty")
    protected PhysicalPropertyTypes physicalProperty;

    @com.google.gson.annotations.SerializedName("propertyType")
    protected PhysicalPropertyTypes propertyType;

    @com.google.gson.annotations.SerializedName("value")
    protected Double value;

    /**
     * The unit of value as an enum under the key um. The field unit below has the same type under
     * the key unit, and the two are kept apart, so a payload may fill either one or both.
     */
    @com.google.gson.annotations.SerializedName("um")
    protected MeasurementUnitTypes um;

    @com.google.gson.annotations.SerializedName("unit")
    protected MeasurementUnitTypes unit;

    /**
     * Stored as received or as set; nothing in this class derives it from value and um, so it can
     * disagree with them.
     */
    @com.google.gson.annotations.SerializedName("convertedValue")
    protected Double convertedValue;

    /**
     * A plain String, unlike um, so any unit text is kept as sent, including text that no
     * MeasurementUnitTypes constant names.
     */
    @com.google.gson.annotations.SerializedName("convertedUm")
    protected String convertedUm;

    /**
     * Ready-made display text; it is not rebuilt from convertedValue or decimals when those
     * change.
     */
    @com.google.gson.annotations.SerializedName("formattedValue")
    protected String formattedValue;

    @com.google.gson.annotations.SerializedName("umLabel")
    protected String umLabel;

    @com.google.gson.annotations.SerializedName("unitLabel")
    protected String unitLabel;

    @com.google.gson.annotations.SerializedName("label")
    protected String label;

    /**
     * Boxed, so null (no key) stays distinct from 0 decimal places.
     */
    @com.google.gson.annotations.SerializedName("decimals")
    protected Integer decimals;

    /**
     * Gson matches the JSON string to a MUnitFormatTypes constant by name; a string that matches
     * no constant gives null.
     */
    @com.google.gson.annotations.SerializedName("format")
    protected MUnitFormatTypes format;

    @com.google.gson.annotations.SerializedName("measureType")
    protected String measureType;

    @com.google.gson.annotations.SerializedName("quantity")
    protected Double quantity;

    @com.google.gson.annotations.SerializedName("device")
    protected String device;

    @com.google.gson.annotations.SerializedName("userId")
    protected String userId;

    @com.google.gson.annotations.SerializedName("type")
    protected String type;

    @com.google.gson.annotations.SerializedName("notes")
    protected String notes;

    @com.google.gson.annotations.SerializedName("duration")
    protected Double duration;

    @com.google.gson.annotations.SerializedName("time")
    protected String time;

    @com.google.gson.annotations.SerializedName("date")
    protected String date;

    @com.google.gson.annotations.SerializedName("sourceName")
    protected String sourceName;

    @com.google.gson.annotations.SerializedName("description")
    protected String description;

    @com.google.gson.annotations.SerializedName("valueType")
    protected String valueType;

    /**
     * Lower bound for the value. Together with max, step and defaultValue it is only stored: no
     * code here checks that min is at most max, or that value, defaultValue or a step from min
     * stays inside the range.
     */
    @com.google.gson.annotations.SerializedName("min")
    protected Double min;

    @com.google.gson.annotations.SerializedName("max")
    protected Double max;

    @com.google.gson.annotations.SerializedName("step")
    protected Double step;

    @com.google.gson.annotations.SerializedName("defaultValue")
    protected Double defaultValue;

    @com.google.gson.annotations.SerializedName("unitName")
    protected String unitName;

    @com.google.gson.annotations.SerializedName("icon")
    protected String icon;

    @com.google.gson.annotations.SerializedName("color")
    protected String color;

    /**
     * Boxed Integer that is null when the key is absent, so code comparing orders must handle null
     * before unboxing.
     */
    @com.google.gson.annotations.SerializedName("order")
    protected Integer order;

    @com.google.gson.annotations.SerializedName("group")
    protected String group;

    public String getId() {
        return id;
    }

    /**
     * Stores any String, null included; nothing here checks it for uniqueness among the measures
     * of a list.
     */
    public MeasureSource setId(String id) {
        this.id = id;
        return this;
    }

    public PhysicalPropertyTypes getPhysicalProperty() {
        return physicalProperty;
    }

    public MeasureSource setPhysicalProperty(PhysicalPropertyTypes physicalProperty) {
        this.physicalProperty = physicalProperty;
        return this;
    }

    public PhysicalPropertyTypes getPropertyType() {
        return propertyType;
    }

    public MeasureSource setPropertyType(PhysicalPropertyTypes propertyType) {
        this.propertyType = propertyType;
        return this;
    }

    /**
     * May return null; callers unboxing to double must check first.
     */
    public Double getValue() {
        return value;
    }

    /**
     * Changes only the raw value. convertedValue and formattedValue keep their previous contents,
     * so a caller that edits the value must set those too for the display to match.
     */
    public MeasureSource setValue(Double value) {
        this.value = value;
        return this;
    }

    public MeasurementUnitTypes getUm() {
        return um;
    }

    /**
     * Writes um alone; unit, convertedUm, umLabel and unitLabel are left as they were.
     */
    public MeasureSource setUm(MeasurementUnitTypes um) {
        this.um = um;
        return this;
    }

    public MeasurementUnitTypes getUnit() {
        return unit;
    }

    public MeasureSource setUnit(MeasurementUnitTypes unit) {
        this.unit = unit;
        return this;
    }

    public Double getConvertedValue() {
        return convertedValue;
    }

    /**
     * Like setValue, stores only this field; value is not derived back from it.
     */
    public MeasureSource setConvertedValue(Double convertedValue) {
        this.convertedValue = convertedValue;
        return this;
    }

    public String getConvertedUm() {
        return convertedUm;
    }

    public MeasureSource setConvertedUm(String convertedUm) {
        this.convertedUm = convertedUm;
        return this;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public MeasureSource setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
        return this;
    }

    public String getUmLabel() {
        return umLabel;
    }

    public MeasureSource setUmLabel(String umLabel) {
        this.umLabel = umLabel;
        return this;
    }

    public String getUnitLabel() {
        return unitLabel;
    }

    public MeasureSource setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public MeasureSource setLabel(String label) {
        this.label = label;
        return this;
    }

    public Integer getDecimals() {
        return decimals;
    }

    /**
     * Takes any Integer, including null or a negative count, without a check.
     */
    public MeasureSource setDecimals(Integer decimals) {
        this.decimals = decimals;
        return this;
    }

    public MUnitFormatTypes getFormat() {
        return format;
    }

    /**
     * Passing null clears the format, which is the same state Gson leaves when the key is missing
     * or its string matches no constant.
     */
    public MeasureSource setFormat(MUnitFormatTypes format) {
        this.format = format;
        return this;
    }

    public String getMeasureType() {
        return measureType;
    }

    public MeasureSource setMeasureType(String measureType) {
        this.measureType = measureType;
        return this;
    }

    public Double getQuantity() {
        return quantity;
    }

    public MeasureSource setQuantity(Double quantity) {
        this.quantity = quantity;
        return this;
    }

    public String getDevice() {
        return device;
    }

    public MeasureSource setDevice(String device) {
        this.device = device;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public MeasureSource setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getType() {
        return type;
    }

    public MeasureSource setType(String type) {
        this.type = type;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public MeasureSource setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public Double getDuration() {
        return duration;
    }

    public MeasureSource setDuration(Double duration) {
        this.duration = duration;
        return this;
    }

    public String getTime() {
        return time;
    }

    public MeasureSource setTime(String time) {
        this.time = time;
        return this;
    }

    public String getDate() {
        return date;
    }

    public MeasureSource setDate(String date) {
        this.date = date;
        return this;
    }

    public String getSourceName() {
        return sourceName;
    }

    public MeasureSource setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public MeasureSource setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getValueType() {
        return valueType;
    }

    public MeasureSource setValueType(String valueType) {
        this.valueType = valueType;
        return this;
    }

    public Double getMin() {
        return min;
    }

    /**
     * Stores min as given even if it is greater than the current max. The order of calls to
     * setMin, setMax and setStep does not matter, because none of them reads the others.
     */
    public MeasureSource setMin(Double min) {
        this.min = min;
        return this;
    }

    public Double getMax() {
        return max;
    }

    public MeasureSource setMax(Double max) {
        this.max = max;
        return this;
    }

    public Double getStep() {
        return step;
    }

    public MeasureSource setStep(Double step) {
        this.step = step;
        return this;
    }

    public Double getDefaultValue() {
        return defaultValue;
    }

    public MeasureSource setDefaultValue(Double defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public String getUnitName() {
        return unitName;
    }

    public MeasureSource setUnitName(String unitName) {
        this.unitName = unitName;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public MeasureSource setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getColor() {
        return color;
    }

    public MeasureSource setColor(String color) {
        this.color = color;
        return this;
    }

    public Integer getOrder() {
        return order;
    }

    public MeasureSource setOrder(Integer order) {
        this.order = order;
        return this;
    }

    public String getGroup() {
        return group;
    }

    /**
     * Stores group as a plain String; nothing here checks it against the group of other measures
     * or against any MeasureGroup index.
     */
    public MeasureSource setGroup(String group) {
        this.group = group;
        return this;
    }
}
