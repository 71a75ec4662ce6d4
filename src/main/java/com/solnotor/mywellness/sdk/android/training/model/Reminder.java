package com.solnotor.mywellness.sdk.android.training.model;

/** The movergy index of MyMovergy under its parser's name. */
public class Reminder extends MovergySource {
}
