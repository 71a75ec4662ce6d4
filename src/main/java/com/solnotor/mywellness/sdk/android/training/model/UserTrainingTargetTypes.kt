package com.solnotor.mywellness.sdk.android.training.model

/** The goal a user picks in the training-program wizard. */
enum class UserTrainingTargetTypes {
    Wellness, Sports, Aspirations
}
