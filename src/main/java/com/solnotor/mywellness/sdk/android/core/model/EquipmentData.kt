package com.solnotor.mywellness.sdk.android.core.model

/** A piece of equipment found by its code. */
class EquipmentData
