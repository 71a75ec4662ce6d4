package com.solnotor.mywellness.sdk.android.core.model;

/**
 * The rating a participant gave an event.
 */
public class Rating {
}
