package com.solnotor.mywellness.sdk.android.core.model

/** An activity record as the core service returns it. */
class ActivityData
