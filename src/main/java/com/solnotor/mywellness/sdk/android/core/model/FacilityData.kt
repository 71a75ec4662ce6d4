package com.solnotor.mywellness.sdk.android.core.model

/** A facility found by its address. */
class FacilityData
