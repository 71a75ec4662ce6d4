package com.solnotor.mywellness.sdk.android.training.model;

/**
 * The heart-rate samples stored with a tracked activity.
 */
public class ActivityCategorySource {
}
