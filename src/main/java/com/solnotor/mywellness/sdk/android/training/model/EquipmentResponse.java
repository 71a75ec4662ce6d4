package com.solnotor.mywellness.sdk.android.training.model;

/**
 * A piece of equipment in the answer of the equipment list.
 */
public class EquipmentResponse extends EquipmentModel {
}
