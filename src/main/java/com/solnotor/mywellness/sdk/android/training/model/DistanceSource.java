package com.solnotor.mywellness.sdk.android.training.model;

/**
 * The distance trends of one distance type, as the server sends them.
 */
public class DistanceSource extends DistanceSeries {
}
