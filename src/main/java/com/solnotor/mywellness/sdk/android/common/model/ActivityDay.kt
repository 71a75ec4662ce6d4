package com.solnotor.mywellness.sdk.android.common.model

/** One point of the path a tracked activity followed. */
class ActivityDay
