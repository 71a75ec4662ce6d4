/*
 * Holds one equipment message read from JSON: a message count, machine and network details, and
 * lists of notified events and properties, all nullable under capitalised JSON names.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AssetDataFromEquipment(
  @Json(name = "MessageCount") public val messageCount: Int?,
  @Json(name = "Machine") public val machine: Machine?,
  @Json(name = "Network") public val network: Network?,
  @Json(name = "EventsNotified") public val eventsNotified: List<EventsNotified>?,
  @Json(name = "PropertiesNotified") public val propertiesNotified: List<PropertiesNotified>?
)
