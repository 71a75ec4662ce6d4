/*
 * Holds a family account read from JSON: an owner user id and lists of serials and family user
 * ids, all nullable.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.family

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyAccount(
    @Json(name = "ownerUserId")
    val ownerUserId: String?,
    @Json(name="serials")
    val serials: List<String>?,
    @Json(name="familyUserIds")
    val familyUserIds: List<String>?
)
