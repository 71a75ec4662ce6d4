package com.solnotor.mywellness.sdk.android.biometrics.model

/** The category a biometric belongs to; _Undefined when not given. */
enum class BiometricCategoryTypes {
    _Undefined, BodyComposition, Anthropometric, Performance, Cardiovascular, Clinical
}
