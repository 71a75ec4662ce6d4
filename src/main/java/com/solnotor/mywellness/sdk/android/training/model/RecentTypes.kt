package com.solnotor.mywellness.sdk.android.training.model

/** The kind of recent physical activities asked for; _Undefined asks for all kinds. */
enum class RecentTypes {
    _Undefined
}
