/*
 * Holds the JSON body for a removed workout bookmark; both fields default to null, and Moshi
 * generates its adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class WorkoutBookmarkRemoveModel(
    @Json(name = "workoutId")
    public val workoutId: String? = null,
    @Json(name = "removed")
    public val removed: Boolean? = null
)
