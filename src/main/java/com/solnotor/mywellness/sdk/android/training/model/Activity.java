package com.solnotor.mywellness.sdk.android.training.model;

/** The daily series of the trends calls (MoveTrends, CaloriesTrends) under their parsers' name. */
public class Activity extends DayPoints {
}
