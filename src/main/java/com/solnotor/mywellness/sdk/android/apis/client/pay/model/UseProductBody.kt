package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains metadata used to register the use of a user product.
 *
 * @param executionMode optional execution mode
 * @param activityId optional id of the activity
 * @param itemId optional id of the activity item
 * @param availabilityExtendedAfterUsage optional flag telling whether the availability is extended after the usage
 * @param canBeRevertedAfterUsage optional flag telling whether the usage can be reverted
 * @param calendarEventName optional name of the calendar event
 */
@JsonClass(generateAdapter = true)
data class UseProductBody(
    @Json(name = "executionMode") val executionMode: ExecutionMode? = null,
    @Json(name = "entityId") val activityId: String? = null,
    @Json(name = "entityItemId") val itemId: String? = null,
    @Json(name = "availabilityExtendedAfterUsage") val availabilityExtendedAfterUsage: Boolean? = null,
    @Json(name = "canBeRevertedAfterUsage") val canBeRevertedAfterUsage: Boolean? = null,
    @Json(name = "calendarEventName") val calendarEventName: String? = null
)
