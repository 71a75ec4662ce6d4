/*
 * Carries a facility's legal texts and privacy options as Gson reads them from JSON, keyed by each
 * @SerializedName string. The texts and the list of PrivacySetting entries are readable through
 * getters. Modification data, password expiry, deletion rules and the signature flag are filled
 * only by deserialization and have no accessors here. No setters exist, so an instance changes
 * only through Gson.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * LegalSettings model
 */
public class LegalSettings {

    @SerializedName("termsOfSaleText")
    protected String termsOfSaleText;

    @SerializedName("liabilityDisclaimerText")
    protected String liabilityDisclaimerText;

    @SerializedName("isSignatureMandatory")
    protected Boolean isSignatureMandatory;

    @SerializedName("cancellationTermsOfSaleText")
    protected String cancellationTermsOfSaleText;

    @SerializedName("privacyPolicyText")
    protected String privacyPolicyText;

    @SerializedName("termsConditionText")
    protected String termsConditionText;

    /**
     * List of privacy settings, that the user can enable or disable
     */
    @SerializedName("privacySettingsConfiguration")
    protected List<PrivacySetting> privacySettingsConfiguration;

    @SerializedName("modifiedOn")
    protected Date modifiedOn;

    @SerializedName("modifiedBy")
    protected String modifiedBy;

    @SerializedName("modifiedByDisplayName")
    protected String modifiedByDisplayName;

    /**
     * An Integer, so an absent key leaves null rather than zero, and unboxing it then throws.
     */
    @SerializedName("professionalPasswordExpirationDays")
    protected Integer professionalPasswordExpirationDays;

    @SerializedName("professionalPasswordExpirationEnabled")
    protected Boolean professionalPasswordExpirationEnabled;

    /**
     * Flag that defines if the privacy section is visible or not in professional view
     */
    @SerializedName("professionalHidePrivacySettings")
    protected Boolean professionalHidePrivacySettings;

    @SerializedName("emailForSendDeleteRequest")
    protected String emailForSendDeleteRequest;

    @SerializedName("deleteUserWhenLeaveFacility")
    protected Boolean deleteUserWhenLeaveFacility;

    @SerializedName("sendNotificationOnUserDeleted")
    protected Boolean sendNotificationOnUserDeleted;

    /**
     * Each text getter returns the string exactly as received; an absent key yields null.
     */
    public String getCancellationTermsOfSaleText() {
        return cancellationTermsOfSaleText;
    }

    public String getLiabilityDisclaimerText() {
        return liabilityDisclaimerText;
    }

    public String getPrivacyPolicyText() {
        return privacyPolicyText;
    }

    /**
     * Returns the list held in the field, not a copy; it is null when the JSON had no
     * privacySettingsConfiguration key, so callers iterating it need a null check.
     */
    public List<PrivacySetting> getPrivacySettingsConfiguration() {
        return privacySettingsConfiguration;
    }

    public String getTermsConditionText() {
        return termsConditionText;
    }

    public String getTermsOfSaleText() {
        return termsOfSaleText;
    }

}
