package com.solnotor.mywellness.model.youractivity.charts;

/**
 * The axis a trace is resampled on: the distance covered or the time elapsed (the resampler's
 * types 0 and 1). An enum, so a Parcel carries it as a Serializable.
 */
public enum ResampleType {
   Distance,
   Time
}
