package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A Calendar's Booking Input
 *
 * @property serviceId unique identifier of the selected service.
 * @property staffId unique identifier of the staff member for which this booking will be created.
 * @property partitionDate reference date of the start of the booking.
 * @property startHour reference hour of the of the start of the booking.
 * @property startMinutes reference minutes of the start of the booking.
 * @property isLiveEvent flag indicating whether or not the booking is for a live event.
 * @property notes end user's note about this booking
 * @property instructions instructions given to the staff member for this booking
 * @property facilityId unique identifier of the facility in which the booking takes place
 * @property paymentId unique identifier of the payment made for the booking
 */
@JsonClass(generateAdapter = true)
public data class ServiceBookInput(
  @Json(name = "serviceCatalogId")
  public val serviceId: String? = null,
  @Json(name = "staffId")
  public val staffId: String? = null,
  @Json(name = "date")
  public val partitionDate: Int? = null,
  @Json(name = "startHour")
  public val startHour: Int? = null,
  @Json(name = "startMinutes")
  public val startMinutes: Int? = null,
  @Json(name = "liveEvent")
  public val isLiveEvent: Boolean? = null,
  @Json(name = "notes")
  public val notes: String? = null,
  @Json(name = "instructions")
  public val instructions: String? = null,
  @Json(name = "facilityId")
  public val facilityId: String? = null,
  @Json(name = "paymentId")
  public val paymentId: String? = null,
)
