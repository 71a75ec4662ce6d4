package com.solnotor.mywellness.sdk.android.biometrics.model

/** The sub-category of a biometric; _Undefined when not given. */
enum class BiometricSubCategoryTypes {
    _Undefined
}
