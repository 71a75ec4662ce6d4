package com.solnotor.mywellness.sdk.android.core.model;

/**
 * A group of users in a facility.
 */
public class Group {
}
