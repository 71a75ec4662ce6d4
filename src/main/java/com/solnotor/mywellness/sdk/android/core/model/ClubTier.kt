package com.solnotor.mywellness.sdk.android.core.model

/** The tier of a club as the core service returns it. */
class ClubTier
