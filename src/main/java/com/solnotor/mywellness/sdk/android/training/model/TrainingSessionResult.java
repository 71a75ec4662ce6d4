package com.solnotor.mywellness.sdk.android.training.model;

/**
 * The answer to storing a training session.
 */
public class TrainingSessionResult extends SavePerformedPhysicalActivityResult {
}
