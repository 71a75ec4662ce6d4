/*
 * Feedback topics, each paired with a key string identical to its constant name.
 */
package com.solnotor.mywellness.v2.data.user.local.model

@Suppress("unused")
enum class UserFeedbackTopic(val key: String) {

    Workout("Workout"),
    Results("Results"),
    ClassBooking("ClassBooking"),
    OutdoorTracking("OutdoorTracking"),
    Other("Other")

}
