package com.solnotor.mywellness.sdk.android.apis.client.workout.model.biometric

/** A kind of biometric value. */
enum class BiometricType {
    Weight, Height, BodyFat, RestingHr, MaxHr, Vo2Max
}
