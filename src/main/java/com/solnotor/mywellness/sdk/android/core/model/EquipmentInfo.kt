package com.solnotor.mywellness.sdk.android.core.model

/** The information of a piece of equipment found by its code. */
class EquipmentInfo
