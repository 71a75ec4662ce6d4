/*
 * Pairs a list of Race entries with an alreadyJoined string; both default to empty.
 */
package com.solnotor.mywellness.sdk.android.apis.model.races

import com.squareup.moshi.Json
import java.util.ArrayList

data class UserRaces(
    @Json(name = "availableRaces")
    var availableRaces: List<Race> = ArrayList(),
    @Json(name = "alreadyJoined")
    var alreadyJoined: String = ""
)
