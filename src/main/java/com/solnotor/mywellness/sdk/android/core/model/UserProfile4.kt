package com.solnotor.mywellness.sdk.android.core.model

import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import java.util.Date

/** The user's own profile as returned when it is read or saved, with the facilities it counts in. */
class UserProfile4 : UserSource() {
    var profileEmail: String? = null
    var inclusiveGender: GenderTypes? = null
    var dateOfBirth: Date? = null
    var phoneNumber: String? = null
    var userCounters: List<Facility3> = emptyList()
}
