package com.solnotor.mywellness.sdk.android.core.model

/** What a feedback message is about. */
enum class FeedbackTypes {
    _Undefined, Club
}
