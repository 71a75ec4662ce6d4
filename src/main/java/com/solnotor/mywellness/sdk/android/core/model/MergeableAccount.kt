package com.solnotor.mywellness.sdk.android.core.model

import java.util.Date

/** An account of the same person that can be merged into the signed-in one. */
data class MergeableAccount(
    var userId: String = "",
    var firstName: String? = null,
    var lastName: String? = null,
    var pictureUrl: String? = null,
    var subtitle: String? = null,
    var details: String? = null,
    var lastAccess: Date = Date(0)
)
