package com.solnotor.mywellness.sdk.android.core.model

/** A privacy setting the user has still to confirm: the facility that requires it and its key. */
class PrivacySettings(
    val facilityId: String = "",
    val key: String = "",
    val description: String? = null
)
