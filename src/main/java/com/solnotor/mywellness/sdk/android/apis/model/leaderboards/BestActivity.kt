/*
 * Best activity record bound to JSON; absent keys give zeros, an empty id, and doneOn set to
 * creation time.
 */
package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class BestActivity(

	@Json(name= "distance")
	val distance: Int = 0,

	@Json(name= "duration")
	val duration: Int = 0,

	@Json(name= "doneOn")
	val doneOn: Date = Date(),

	@Json(name= "physicalActivityId")
	val physicalActivityId: String = ""
)
