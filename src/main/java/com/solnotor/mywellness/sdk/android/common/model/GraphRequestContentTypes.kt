package com.solnotor.mywellness.sdk.android.common.model

/** What a graph request returns. */
enum class GraphRequestContentTypes {
    _Undefined, ValuesAndTrend
}
