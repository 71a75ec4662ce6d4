package com.solnotor.mywellness.sdk.android.core.model

import com.google.gson.annotations.SerializedName

/** A facility search's result as the core service returns it (SearchFacilitiesByPlace, a chain's SearchFacilities). */
class SettingsData {

    @SerializedName("items")
    private var items: List<Facility2>? = null

    fun getItems(): List<Facility2>? = items
}
