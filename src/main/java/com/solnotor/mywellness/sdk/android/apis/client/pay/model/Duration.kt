/*
 * Holds a pay item's duration and usage-limit settings as a Moshi-mapped value, where each JSON
 * key matches its property name. Every property is nullable and has no default, so a missing key
 * or a JSON null both become null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Duration(
    @Json(name = "activatesOnFirstUsesPeriod")
    val activatesOnFirstUsesPeriod: String?,
    @Json(name = "activatesOnFirstUsesValue")
    val activatesOnFirstUsesValue: Int?,
    @Json(name = "durationFromPurchaseUnit")
    val durationFromPurchaseUnit: String?,
    @Json(name = "durationFromPurchaseValue")
    val durationFromPurchaseValue: Int?,
    @Json(name = "durationPeriodUnit")
    val durationPeriodUnit: String?,
    @Json(name = "durationValue")
    val durationValue: Int?,
    @Json(name = "hasActivatesOnFirstUses")
    val hasActivatesOnFirstUses: Boolean?,
    @Json(name = "hasMaxNumberOfUsesPerDay")
    val hasMaxNumberOfUsesPerDay: Boolean?,
    @Json(name = "hasMaxNumberOfUsesPerWeek")
    val hasMaxNumberOfUsesPerWeek: Boolean?,
    @Json(name = "limitedUnits")
    val limitedUnits: Boolean?,
    @Json(name = "maxNumberOfUsesPerDay")
    val maxNumberOfUsesPerDay: Int?,
    @Json(name = "maxNumberOfUsesPerWeek")
    val maxNumberOfUsesPerWeek: Int?,
    @Json(name = "renewsUntilCancelled")
    val renewsUntilCancelled: Boolean?,
    @Json(name = "unitDescription")
    val unitDescription: String?,
    @Json(name = "unitsAmount")
    val unitsAmount: Int?
)
