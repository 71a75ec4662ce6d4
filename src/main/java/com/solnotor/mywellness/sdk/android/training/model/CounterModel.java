package com.solnotor.mywellness.sdk.android.training.model;

/**
 * A counter of a physical activity.
 */
public class CounterModel {
}
