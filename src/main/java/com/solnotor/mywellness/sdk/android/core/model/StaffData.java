package com.solnotor.mywellness.sdk.android.core.model;

/**
 * The staff member a booking is with.
 */
public class StaffData {
}
