package com.solnotor.mywellness.sdk.android.core.model

/** The membership settings of a facility for the user. */
class FacilitySettings
