package com.solnotor.mywellness.sdk.android.tg_user_profile.model

/** One stored data point of a user's activity series. */
class TgDataPoint
