/*
 * Pairs a machine serial number with its Variables block, both nullable, under SerialNumber and
 * Variables.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Machine(
  @Json(name = "SerialNumber") public val serialNumber: String?,
  @Json(name = "Variables") public val variables: Variables?
)
