package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Only analytics, physicalActivityType, extData and physicalActivityId are own properties; the
 * rest go to CardioLogbookItemModel, with analyticsId always an empty string. JSON "data"
 * reaches the parent's properties. extData values may be null, keys may not.
 */
@JsonClass(generateAdapter = true)
class CardioLogbookDetailItemModel(
    @Json(name = "cardioLogId") cardioLogId: String? = null,
    @Json(name = "favorite") favorite: Boolean? = null,
    @Json(name = "name") name: String? = null,
    @Json(name = "picture") picture: String? = null,
    @Json(name = "date") date: Date? = null,
    @Json(name = "target") target: String? = null,
    @Json(name = "trackerType") trackerType: String? = null,
    @Json(name = "data") properties: List<LogbookPropertyModel>? = null,
    @Json(name = "polyline") polyline: String? = null,
    @Json(name = "idCr") idCr: Int? = null,
    @Json(name = "position") position: Int? = null,
    @Json(name = "equipmentCode") equipmentCode: Int? = null,
    @Json(name = "equipmentName") equipmentName: String? = null,
    @Json(name = "equipmentType") equipmentType: String? = null,
    @Json(name = "analytics") val analytics: AnalyticsModel? = null,
    @Json(name = "physicalActivityType") val physicalActivityType: String? = null,
    @Json(name = "extData") val extData: Map<String, String?>? = null,
    @Json(name = "physicalActivityId") val physicalActivityId: String? = null
) : CardioLogbookItemModel(
    cardioLogId = cardioLogId,
    analyticsId = "",
    favorite = favorite,
    name = name,
    picture = picture,
    polyline = polyline,
    date = date,
    target = target,
    idCr = idCr,
    position = position,
    equipmentCode = equipmentCode,
    equipmentName = equipmentName,
    equipmentType = equipmentType,
    trackerType = trackerType,
    properties = properties
)
