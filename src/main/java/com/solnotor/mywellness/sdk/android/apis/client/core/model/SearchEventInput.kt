/*
 * Holds the optional filters for an event search, where every field is nullable and defaults to
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property maps to the JSON key of the same name. fromDate, toDate, from and to are Int
 * values, while flags such as loadParticipants are nullable Booleans, so a caller can set only the
 * filters it needs.
 */
@JsonClass(generateAdapter = true)
public data class SearchEventInput(
  @Json(name = "loadParticipants")
  public val loadParticipants: Boolean? = null,
  @Json(name = "eventTypes")
  public val eventTypes: String? = null,
  @Json(name = "staffId")
  public val staffId: String? = null,
  @Json(name = "roleId")
  public val roleId: String? = null,
  @Json(name = "roomId")
  public val roomId: String? = null,
  @Json(name = "liveEvent")
  public val liveEvent: String? = null,
  @Json(name = "showParticipantDetails")
  public val showParticipantDetails: Boolean? = null,
  @Json(name = "showAlsoEventsWithSyncErrors")
  public val showAlsoEventsWithSyncErrors: Boolean? = null,
  @Json(name = "facilityId")
  public val facilityId: String? = null,
  @Json(name = "eventTypeId")
  public val eventTypeId: String? = null,
  @Json(name = "fromDate")
  public val fromDate: Int? = null,
  @Json(name = "toDate")
  public val toDate: Int? = null,
  @Json(name = "from")
  public val `from`: Int? = null,
  @Json(name = "to")
  public val to: Int? = null,
)
