/*
 * Ranked slice of leaderboard entries bound to JSON; absent keys give from 0, to 5 and an empty
 * list.
 */
package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityLeaderboard(

	@Json(name= "from")
	val from: Int = 0,

	@Json(name= "to")
	val to: Int = 5,

	@Json(name= "leaderboard")
	val leaderboard: MutableList<Leaderboard> = mutableListOf(),
)
