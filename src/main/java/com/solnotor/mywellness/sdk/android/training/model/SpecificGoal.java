package com.solnotor.mywellness.sdk.android.training.model;

/**
 * A specific goal of the training-program wizard.
 */
public class SpecificGoal {
}
