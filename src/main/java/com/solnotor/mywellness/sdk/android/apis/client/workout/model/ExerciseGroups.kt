package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is optional and defaults to null, so an empty JSON object parses. No relation is
 * enforced between roundTimes, roundRestTime and the size of rounds.
 */
@JsonClass(generateAdapter = true)
data class ExerciseGroups(
    /**
     * Name of the group
     */
    @Json(name = "name")
    val name: String? = null,

    /**
     * Type of the group
     */
    @Json(name = "groupType")
    val groupType: String? = null,

    /**
     * Further detail on the group type
     */
    @Json(name = "subType")
    val subType: String? = null,

    /**
     * Position of the group
     */
    @Json(name = "position")
    val position: Int? = null,

    /**
     * Rest time between rounds
     */
    @Json(name = "roundRestTime")
    val roundRestTime: Int? = null,

    /**
     * Number of times the rounds are repeated
     */
    @Json(name = "roundTimes")
    val roundTimes: Int? = null,

    /**
     * Extended data for the group
     */
    @Json(name = "extData")
    val extData: Map<String, String>? = null,

    /**
     * Rounds of this group
     */
    @Json(name = "rounds")
    val rounds: List<Rounds>? = null,

    /**
     * Whether the group is a bio circuit
     */
    @Json(name = "isBioCircuit")
    val isBioCircuit: Boolean? = null,

    /**
     * An array of tags
     */
    @Json(name = "tags")
    val tags: List<String>? = null
)
