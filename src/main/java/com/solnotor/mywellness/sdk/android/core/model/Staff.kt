package com.solnotor.mywellness.sdk.android.core.model

/** A staff member of a facility. */
class Staff
