package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

/** The result of saving a performed physical activity. */
enum class SavePerformedPhysicalActivityResultTypes {
    Saved, AlreadySaved, NotFound, Error
}
