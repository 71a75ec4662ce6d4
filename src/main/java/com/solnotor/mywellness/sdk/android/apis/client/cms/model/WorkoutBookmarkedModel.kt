/*
 * Holds a bookmarked workout record: workout id, channel id and bookmark time as a string, each
 * nullable with a null default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class WorkoutBookmarkedModel(
    @Json(name = "workoutId")
    public val workoutId: String? = null,
    @Json(name = "channelId")
    public val channelId: String? = null,
    @Json(name = "bookmarkedOnUtc")
    public val bookmarkedOnUtc: String? = null
)
