package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a list of staff items together with their total count.
 * @property totalCount the total number of staff items
 * @property items the staff items
 */
@JsonClass(generateAdapter = true)
public data class StaffsOutput public constructor(
  @Json(name = "totalCount")
  public val totalCount: Int? = null,
  @Json(name = "items")
  public val items: List<StaffItem>? = null,
)
