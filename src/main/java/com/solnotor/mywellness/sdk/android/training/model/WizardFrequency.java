/*
 * Wraps one TimesForWeekTypes value from the key timesForWeek; Gson maps it by constant name and
 * gives null for an unknown name.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A frequency choice of the wizard.
 */
public class WizardFrequency {

    @SerializedName("timesForWeek")
    private TimesForWeekTypes timesForWeek;

    public TimesForWeekTypes getTimesForWeek() {
        return timesForWeek;
    }
}
