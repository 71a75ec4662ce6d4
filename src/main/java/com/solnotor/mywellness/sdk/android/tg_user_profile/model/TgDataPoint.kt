package com.solnotor.mywellness.sdk.android.tg_user_profile.model

/** One stored data point of a user's activity series: its day key (yyyyMMdd), series type and value. */
class TgDataPoint(
    var partitionDate: Int = 0,
    var type: Int = 0,
    var value: Int = 0
)
