package com.solnotor.mywellness.sdk.android.core.model;

/**
 * The unit a recurring event repeats by.
 */
public class Unit {
}
