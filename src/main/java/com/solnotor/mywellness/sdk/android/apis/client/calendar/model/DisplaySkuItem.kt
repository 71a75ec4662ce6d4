/*
 * Moshi model of an entry with an optional id and name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplaySkuItem(
    val id: String? = null,
    val name: String? = null
)
