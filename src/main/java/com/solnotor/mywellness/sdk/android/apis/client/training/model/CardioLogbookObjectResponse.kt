/*
 * Wraps one nullable detail item, read from and written to the JSON key "cardioLog".
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardioLogbookObjectResponse(
    @Json(name = "cardioLog")
    val cardioLog: CardioLogbookDetailItemModel?
)
