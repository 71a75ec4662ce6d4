package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Booking info response
 */
@JsonClass(generateAdapter = true)
public data class BookingInfo(
  /**
   * Date and time when the activity will be available for booking
   */
  @Json(name = "bookingOpensOn")
  public val bookingOpensOn: String? = null,
  @Json(name = "bookingOpensOnMinutesInAdvance")
  public val bookingOpensOnMinutesInAdvance: Int? = null,
  @Json(name = "priorityBookingMinutesInAdvance")
  public val priorityBookingMinutesInAdvance: Int? = null,
  @Json(name = "cancellationMinutesInAdvance")
  public val cancellationMinutesInAdvance: Int? = null,
  @Json(name = "bookingCloseMinutesInAdvance")
  public val bookingCloseMinutesInAdvance: Int? = null,
  /**
   * If the activity currently has a waiting list
   */
  @Json(name = "bookingHasWaitingList")
  public val bookingHasWaitingList: Boolean? = null,
  @Json(name = "bookingTimeInAdvanceType")
  public val bookingTimeInAdvanceType: String? = null,
  @Json(name = "bookingTimeInAdvanceValue")
  public val bookingTimeInAdvanceValue: Int? = null,
  /**
   * The current user status.
   */
  @Json(name = "bookingUserStatus")
  public val bookingUserStatus: String? = null,
  /**
   * Is the service currently bookable
   */
  @Json(name = "bookingAvailable")
  public val bookingAvailable: Boolean? = null,
  @Json(name = "dayInAdvanceStartHour")
  public val dayInAdvanceStartHour: Int? = null,
  @Json(name = "dayInAdvanceStartMinutes")
  public val dayInAdvanceStartMinutes: Int? = null
)
