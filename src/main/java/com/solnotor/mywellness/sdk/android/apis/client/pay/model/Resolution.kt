/*
 * Moshi-decoded pair of a fullUrl string and a resolution string, both nullable, with no defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Resolution(
    val fullUrl: String?,
    val resolution: String?
)
