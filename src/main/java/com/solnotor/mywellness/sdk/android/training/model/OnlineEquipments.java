/*
 * Same shape as FacilityEquipments: one OnlineEquipment list under equipments, returned as is by
 * its getter.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The online equipment of a facility.
 */
public class OnlineEquipments {

    @SerializedName("equipments")
    private List<OnlineEquipment> equipments;

    public List<OnlineEquipment> getEquipments() {
        return equipments;
    }
}
