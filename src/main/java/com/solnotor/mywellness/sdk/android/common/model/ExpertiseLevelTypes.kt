package com.solnotor.mywellness.sdk.android.common.model

/** The level a class or training program is meant for; _Undefined when not given. */
enum class ExpertiseLevelTypes {
    _Undefined, Beginner, Intermediate, Advanced, Pro
}
