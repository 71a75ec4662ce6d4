/*
 * Moshi-decoded holder of one region string, left null when the reply omits it.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaRegion(
    val region: String? = null
)
