/*
 * Describes one logbook exercise entry with all-nullable fields, including a date and a list of
 * nested Property records, each of which carries a numeric value and its unit labels.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LogbookExercise(
    @Json(name = "physicalActivityId") val physicalActivityId: String?,
    @Json(name = "doneOn") val doneOn: Date?,
    @Json(name = "pictureUrl") val pictureUrl: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "position") val position: Int?,
    @Json(name = "idCr") val idCr: Int?,
    @Json(name = "properties") val properties: List<Property>?,
    @Json(name = "analyticsId") val analyticsId: String?
) {
    /**
     * The JsonClass annotation lets Moshi find an adapter for Property, which the parent's list
     * adapter uses for each element.
     */
    @JsonClass(generateAdapter = true)
    data class Property(
        @Json(name = "name") val name: String?,
        @Json(name = "value") val value: Double?,
        @Json(name = "unitOfMeasure") val unitOfMeasure: String?,
        @Json(name = "unitOfMeasureShortString") val unitOfMeasureShortString: String?
    )
}
