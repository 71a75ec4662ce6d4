package com.solnotor.mywellness.sdk.android.training.model

/** The area of an action in the user's daily action plan. */
enum class UserActionTypes {
    Movement, Nutrition, Social
}
