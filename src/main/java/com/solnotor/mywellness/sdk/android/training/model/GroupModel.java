package com.solnotor.mywellness.sdk.android.training.model;

/**
 * A group of workout sets.
 */
public class GroupModel {
}
