package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

/** Which occurrences a suggested-exercise update applies to. */
enum class ScopeTypes {
    Single, All
}
