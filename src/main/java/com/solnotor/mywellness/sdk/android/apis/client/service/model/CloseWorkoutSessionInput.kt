package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Required input parameters for closeWorkoutSession
 *
 * @property idCr MyWellness Cloud ID of the workout session.
 */
@JsonClass(generateAdapter = true)
internal class CloseWorkoutSessionInput {

    /**
     * MyWellness Cloud ID of the workout session.
     */
    @Json(name = "idCr")
    var idCr: Int? = null
}
