package com.solnotor.mywellness.sdk.android.core.model

/** A staff member of a facility, with the user behind it. */
data class UserSummary(
    var id: String? = null,
    var userId: String? = null,
    var user: UserProfile3? = null,
    var description: String? = null,
    var facilityId: String? = null,
    var mainPicture: String? = null,
    var payOff: String? = null
)
