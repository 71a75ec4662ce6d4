package com.solnotor.mywellness.sdk.android.core.model;

/**
 * The room layout of an event.
 */
public class EventLayout {
}
