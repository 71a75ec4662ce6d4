package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import bd.a_2
import bd.b_2

/**
 * stepStart, stepEnd, position and rounds are independent nullable ints, and no relation between
 * them is checked here.
 */
@b_2(generateAdapter = true)
class PhysicalActivityStepGroup {

    @a_2(name = "libraryId")
    var libraryId: String? = null

    @a_2(name = "name")
    var name: String? = null

    @a_2(name = "position")
    var position: Int? = null

    @a_2(name = "stepStart")
    var stepStart: Int? = null

    @a_2(name = "stepEnd")
    var stepEnd: Int? = null

    @a_2(name = "pictureUrl")
    var pictureUrl: String? = null

    @a_2(name = "videoUrl")
    var videoUrl: String? = null

    @a_2(name = "rounds")
    var rounds: Int? = null
}
