package com.solnotor.mywellness.v2.features.user.activity.add

/** Where an added activity took place: in the gym, or anywhere else. */
enum class AddActivityLocation {
    Gym,
    Outdoor
}
