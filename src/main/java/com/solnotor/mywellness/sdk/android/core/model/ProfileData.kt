package com.solnotor.mywellness.sdk.android.core.model

/** A profile record as the core service returns it. */
class ProfileData
