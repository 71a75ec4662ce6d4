package com.solnotor.mywellness.sdk.android.training.model;

/**
 * A training program suggested to the user in a facility, as kept in the training-program store.
 */
public class SuggestedTrainingProgram extends SuggestedProgram {
}
