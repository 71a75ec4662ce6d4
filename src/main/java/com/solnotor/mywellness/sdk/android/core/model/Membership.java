package com.solnotor.mywellness.sdk.android.core.model;

/**
 * A user's membership of a facility.
 */
public class Membership {
}
