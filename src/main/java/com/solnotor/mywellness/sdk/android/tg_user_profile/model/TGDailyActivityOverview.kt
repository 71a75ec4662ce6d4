package com.solnotor.mywellness.sdk.android.tg_user_profile.model

import java.util.Date

/** The overview of one day of activity: its date and movergy index. */
data class TGDailyActivityOverview(
    var date: Date? = null,
    var movergyIndex: Double? = null
)
