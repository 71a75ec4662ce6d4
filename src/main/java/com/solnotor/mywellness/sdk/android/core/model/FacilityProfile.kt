package com.solnotor.mywellness.sdk.android.core.model

/** The public profile of a facility found by its address. */
class FacilityProfile
