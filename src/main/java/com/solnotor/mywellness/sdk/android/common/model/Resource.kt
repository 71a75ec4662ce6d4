package com.solnotor.mywellness.sdk.android.common.model

/** One item of a finite set of values: the text shown and the value it stands for. */
data class Resource(
    var text: String = "",
    var value: Double? = 0.0
)
