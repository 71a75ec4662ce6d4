package com.solnotor.mywellness.sdk.android.training.model;

/**
 * The answer of the equipment tags.
 */
public class EquipmentTagsResponse extends EquipmentTagsModel {
}
