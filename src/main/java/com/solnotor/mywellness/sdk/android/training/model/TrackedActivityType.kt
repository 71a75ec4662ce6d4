package com.solnotor.mywellness.sdk.android.training.model

/** The kind of an activity imported from a health platform. */
enum class TrackedActivityType {
    Walking
}
