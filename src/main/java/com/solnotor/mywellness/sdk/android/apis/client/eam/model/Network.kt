/*
 * Holds network details, the local address, subnet mask and MAC address, as nullable strings with
 * no parsing or validation.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Network(
  @Json(name = "LocalAddress") public val localAddress: String?,
  @Json(name = "SubNetMask") public val subNetMask: String?,
  @Json(name = "MacAddress") public val macAddress: String?
)
