package com.solnotor.mywellness.sdk.android.aspirations.model

/** The user's primary and secondary aspirations; either may be missing. */
data class AspirationsModel(
    var primary: Aspiration? = null,
    var secondary: Aspiration? = null
)
