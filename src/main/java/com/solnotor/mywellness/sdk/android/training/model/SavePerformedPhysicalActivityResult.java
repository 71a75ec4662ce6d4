package com.solnotor.mywellness.sdk.android.training.model;

/**
 * The answer to saving a performed physical activity.
 */
public class SavePerformedPhysicalActivityResult {
}
