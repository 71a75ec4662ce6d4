/*
 * Moshi-decoded reply with one short link. The default null covers a missing key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TgAppAccessLink(
    val shortLink: String? = null
)
