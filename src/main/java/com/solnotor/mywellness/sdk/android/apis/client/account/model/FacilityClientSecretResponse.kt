/*
 * Holds five nullable strings read from the JSON keys of the same names. Any key that is absent
 * leaves its property null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacilityClientSecretResponse(
    @Json(name = "authIdentity") val authIdentity: String? = null,
    @Json(name = "authExternalIdentity") val authExternalIdentity: String? = null,
    @Json(name = "facilityClientSecret") val facilityClientSecret: String? = null,
    @Json(name = "chainFacilityClientSecret") val chainFacilityClientSecret: String? = null,
    @Json(name = "externalFacilityClientSecret") val externalFacilityClientSecret: String? = null
)
