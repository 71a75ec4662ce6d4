package com.solnotor.mywellness.sdk.android.core.model

import com.google.gson.annotations.SerializedName

/**
 * The user's participation data of a calendar event: whether the user took part and the rating
 * given afterwards (null while not rated).
 */
class DisplayCalendarEventParticipationData(
    @SerializedName("participated")
    val participated: Boolean? = null,
    @SerializedName("rating")
    val rating: Rating? = null
)
