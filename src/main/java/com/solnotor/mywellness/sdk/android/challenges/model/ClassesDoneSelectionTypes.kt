package com.solnotor.mywellness.sdk.android.challenges.model

/** Which classes count for a challenge; _Undefined when not given. */
enum class ClassesDoneSelectionTypes {
    _Undefined
}
