/*
 * Describes a sellable product with its price, tax, duration, images, group, facility and state
 * selections and purchase limits. A Moshi-generated adapter maps each property to the JSON key
 * named in its @Json annotation.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except permissions is nullable and has no default. Permissions instead falls back
 * to an empty list when its key is absent, and its non-null type leaves no room for an explicit
 * JSON null.
 */
@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "allowPurchaseForGroups") val allowPurchaseForGroups: Boolean?,
    @Json(name = "allowPurchaseForStatus") val allowPurchaseForStatus: Boolean?,
    @Json(name = "description") val description: String?,
    @Json(name = "duration") val duration: Duration?,
    @Json(name = "packageRate") val packageRate: PackageRate?,
    @Json(name = "facilityId") val facilityId: String?,
    @Json(name = "groupId") val groupId: Int?,
    @Json(name = "hasImmediatePublication") val hasImmediatePublication: Boolean?,
    @Json(name = "hasMembershipAttributions") val hasMembershipAttributions: Boolean?,
    @Json(name = "id") val id: String?,
    @Json(name = "imageItems") val imageItems: List<ImageItem>?,
    @Json(name = "images") val images: List<String>?,
    @Json(name = "isPackage") val isPackage: Boolean?,
    @Json(name = "isTrial") val isTrial: Boolean?,
    @Json(name = "name") val name: String?,
    @Json(name = "price") val price: Price?,
    @Json(name = "selectedFacilities") val selectedFacilities: List<String>?,
    @Json(name = "selectedGroups") val selectedGroups: List<SelectedGroup>?,
    @Json(name = "selectedStates") val selectedStates: List<String>?,
    @Json(name = "tax") val tax: Tax?,
    @Json(name = "permissions") val permissions: List<Permission> = emptyList(),
    @Json(name = "cancelPolicySubDuration") val cancelPolicySubDuration: Int?,
    @Json(name = "recurring") val recurring: Boolean?,
    @Json(name = "visibleOnlyCanPurchase") val visibleOnlyCanPurchase: Boolean?,
    @Json(name = "maxPurchasesCount") val maxPurchasesCount: Int?,
)
