package com.solnotor.mywellness.sdk.android.core.model

/** A goal of the user as the core service returns it. */
class GoalData
