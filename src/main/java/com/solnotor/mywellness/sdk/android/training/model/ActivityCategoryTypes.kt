package com.solnotor.mywellness.sdk.android.training.model

/** The category of a physical activity; _Undefined when not given. */
enum class ActivityCategoryTypes {
    _Undefined, Cardio, Isotonic, Class, Sport, LifeStyle, Routine
}
