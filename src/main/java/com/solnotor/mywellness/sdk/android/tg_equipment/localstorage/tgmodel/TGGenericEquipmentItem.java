/*
 * A fluent holder whose with* methods each set one field and return the same instance, so a stored
 * record can be copied in one chained expression. Only the label can be read back; the other eight
 * fields have no getters here.
 */
package com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel;

/**
 * A piece of equipment as the equipment data store hands it out, copied from its stored record:
 * the label holds the equipment's id.
 */
public class TGGenericEquipmentItem {
    /**
     * The one field with a getter; the class comment says it carries the equipment's id.
     */
    private String label;
    /**
     * index and total are primitives, and enabled and visible are booleans, so they hold 0 or
     * false until set.
     */
    private int index;
    private int total;
    private String code;
    private String summary;
    private String subtitle;
    private String imageUrl;
    private boolean enabled;
    private boolean visible;

    /**
     * Each with* call changes this object rather than returning a copy, so two references to one
     * chain see the same item.
     */
    public TGGenericEquipmentItem withLabel(String label) {
        this.label = label;
        return this;
    }

    public TGGenericEquipmentItem withIndex(int index) {
        this.index = index;
        return this;
    }

    public TGGenericEquipmentItem withTotal(int total) {
        this.total = total;
        return this;
    }

    public TGGenericEquipmentItem withCode(String code) {
        this.code = code;
        return this;
    }

    public TGGenericEquipmentItem withSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public TGGenericEquipmentItem withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public TGGenericEquipmentItem withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public TGGenericEquipmentItem withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public TGGenericEquipmentItem withVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public String getLabel() {
        return label;
    }
}
