package com.solnotor.mywellness.sdk.android.core.model

/** The details of a staff member. */
class StaffDetails
