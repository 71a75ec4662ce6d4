/*
 * Wraps one ExpertiseLevelTypes value read from the JSON key expertiseLevel; getExpertiseLevel
 * returns null when the key is absent or names no constant.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes;

/**
 * A level choice of the wizard.
 */
public class WizardLevel {

    @SerializedName("expertiseLevel")
    private ExpertiseLevelTypes expertiseLevel;

    public ExpertiseLevelTypes getExpertiseLevel() {
        return expertiseLevel;
    }
}
