/*
 * Holds ten configuration settings, each an optional string read from an upper-case JSON key and
 * left null when that key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property order here fixes the order of the String parameters in the constructor the adapter
 * looks up by reflection.
 */
@JsonClass(generateAdapter = true)
data class ConfigurationResult(

    @Json(name = "ADYEN_PUBLIC_KEY")
    val adyenPublicKey : String? = null,

    @Json(name = "NEXI_ALIAS")
    val nexiAlias : String? = null,

    @Json(name = "NEXI_GROUP")
    val nexiGroup : String? = null,

    @Json(name = "NEXI_SECRET_KEY")
    val nexiSecretKey : String? = null,

    @Json(name = "NEXI_RECURRENCE_ALIAS")
    val nexiRecurrenceAlias : String? = null,

    @Json(name = "NEXI_RECURRENCE_GROUP")
    val nexiRecurrenceGroup : String? = null,

    @Json(name = "NEXI_RECURRENCE_SECRET_KEY")
    val nexiRecurrenceSecretKey : String? = null,

    @Json(name = "CLIPCARD_GROUP_KEY")
    val clipcardGroupKey : String? = null,

    @Json(name = "OUTDOOR_SINGLE_CLASS_GROUP")
    val outdoorSingleClassGroup : String? = null,

    @Json(name = "OUTDOOR_DAILY_ACCESS_GROUP")
    val outdoorDailyAccessGroup : String? = null

)
