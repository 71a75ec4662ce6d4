/*
 * Describes a generic physical activity: a strategy, a target property type, an execution mode
 * held as a number, lists of properties, steps and step groups, and analytics data. Every field is
 * nullable and null by default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

class GenericPhysicalActivityData {
        @Json(name = "strategy")
    var strategy: StrategyTypes?  = null

        @Json(name = "target")
    var target: PhysicalPropertyTypes?  = null

        @Json(name = "executionMode")
    var executionMode: kotlin.Double?  = null

        @Json(name = "data")
    var data: kotlin.collections.List<GenericPhysicalProperty>?  = null

        @Json(name = "steps")
    var steps: kotlin.collections.List<GenericPhysicalActivityStep>?  = null

        @Json(name = "stepGroups")
    var stepGroups: kotlin.collections.List<PhysicalActivityStepGroup>?  = null

        /**
         * The JSON key and the property are both spelled analitics, and the adapter's options list
         * uses the same spelling.
         */
        @Json(name = "analitics")
    var analitics: PrescribedAnaliticsData?  = null
}
