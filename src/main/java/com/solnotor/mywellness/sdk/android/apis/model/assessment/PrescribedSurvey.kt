/*
 * Holds whether a survey is prescribed, plus its template ids; each field falls back to a default
 * when JSON omits it.
 */
package com.solnotor.mywellness.sdk.android.apis.model.assessment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrescribedSurvey(

    @Json(name = "hasPrescribedSurvey")
    val hasPrescribedSurvey: Boolean = false,
    @Json(name = "templateId")
    val templateId: String = "",
    @Json(name = "templateVersionId")
    val templateVersionId: String = ""
)
