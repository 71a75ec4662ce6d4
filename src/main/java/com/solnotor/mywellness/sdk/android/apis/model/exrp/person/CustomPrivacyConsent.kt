/*
 * Holds one consent entry as a key/value pair under the JSON names extendedAttributeKey and
 * extendedAttributeValue, where only value can be reassigned.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomPrivacyConsent(
    @Json(name = "extendedAttributeKey") val key: String? = null,
    @Json(name = "extendedAttributeValue") var value: String? = null,
) {
    companion object
}
