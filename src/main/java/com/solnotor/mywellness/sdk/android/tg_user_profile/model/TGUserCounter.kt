package com.solnotor.mywellness.sdk.android.tg_user_profile.model

/** The user's counters, stored as they arrive. */
class TGUserCounter
