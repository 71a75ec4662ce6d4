package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

/** Where a physical activity stands in the user's workout. */
enum class PhysicalActivityStatusTypes {
    None, ToDo, Added, Doing, Done, DoneAsModified
}
