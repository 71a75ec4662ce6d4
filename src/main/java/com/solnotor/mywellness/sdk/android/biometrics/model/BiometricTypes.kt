package com.solnotor.mywellness.sdk.android.biometrics.model

/** A biometric the services measure or compute for a user; _Undefined when not given. */
enum class BiometricTypes {
    _Undefined, UserWeight, BMI, FatMass, FatMassPercentace, FatFreeMass, MuscleMass, SkeletalMuscleMass, SkeletalMuscleMassPerc, TotalBodyWater, BoneMass, BMR, FCMax, PowerThreshold, CyclingTrainingExpertise
}
