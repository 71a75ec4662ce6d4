package com.solnotor.mywellness.sdk.android.training.model;

/**
 * The action plan item the server answers for one day.
 */
public class UserActionPlanItem extends ActionPlanSource {
}
