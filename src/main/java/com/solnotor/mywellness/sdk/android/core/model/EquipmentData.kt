package com.solnotor.mywellness.sdk.android.core.model

/** A piece of equipment found by its code: the code and the equipment's name. */
class EquipmentData(
    val code: String? = null,
    val name: String? = null
)
