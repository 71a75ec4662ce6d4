/*
 * Single leaderboard row bound to JSON, decoded in lists by ActivityLeaderboardJsonAdapter; absent
 * keys give empty strings, zero counts and doneOn at creation time.
 */
package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Leaderboard(

	@Json(name= "nickName")
	val nickName: String = "",

	@Json(name = "userId")
	val userId: String = "",

	@Json(name= "pictureUrl")
	val pictureUrl: String = "",

	@Json(name = "moves")
	val moves: Int = 0,

	@Json(name = "doneOn")
	val doneOn: Date = Date(),

	@Json(name = "position")
	val position: Int = 0,

	@Json(name = "duration")
	val duration: Int = 0
)
