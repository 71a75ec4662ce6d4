/*
 * Pairs an id with a center, both non-null strings that default to empty when omitted.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonId (
    @Json(name = "id")val id: String = "",
    @Json(name = "center")val center: String = ""
)
