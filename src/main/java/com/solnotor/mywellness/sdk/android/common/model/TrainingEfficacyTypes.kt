package com.solnotor.mywellness.sdk.android.common.model

/** The efficacy of a training session; _Undefined when not given. */
enum class TrainingEfficacyTypes {
    _Undefined
}
