/*
 * Holds one facility's identifiers, address and contact details, coordinates, distances, feature
 * flags and chain data as Gson reads them from JSON, each field bound to the key in its
 * SerializedName annotation. Gson writes the fields directly and does not call the setters. Every
 * field is a boxed or reference type, so a key missing from the JSON leaves that field null rather
 * than zero or false. The setters cover only part of the fields; each writes one field and returns
 * the same instance, so new Facility2().setId("42").setName("Gym") yields one object with both
 * values.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes;

import java.util.Date;
import java.util.List;

public class Facility2 {
    @com.google.gson.annotations.SerializedName("customerLogicalId")
    protected Integer customerLogicalId;
    @com.google.gson.annotations.SerializedName("endUserSSOConnectorClass")
    protected String endUserSSOConnectorClass;
    @com.google.gson.annotations.SerializedName("doNotJoinUsers")
    protected Boolean doNotJoinUsers;
    /**
     * Read through getVirtual, not an is-prefixed getter; null when the JSON omits the key, so
     * test it with Boolean.TRUE.equals rather than unboxing.
     */
    @com.google.gson.annotations.SerializedName("virtual")
    protected Boolean virtual;
    @com.google.gson.annotations.SerializedName("hasWellnessSystem")
    protected Boolean hasWellnessSystem;
    @com.google.gson.annotations.SerializedName("isMyTrainer")
    protected Boolean isMyTrainer;
    /**
     * The JSON key keeps the leading lowercase letter exactly as written; Gson matches keys
     * case-sensitively, so a reply spelling it with a capital first letter leaves this null.
     */
    @com.google.gson.annotations.SerializedName("sFDCAccountId")
    protected String sFDCAccountId;
    @com.google.gson.annotations.SerializedName("logoUrl")
    protected String logoUrl;
    /**
     * Under Gson's standard enum handling, a JSON string that matches no FacilityTypes constant
     * gives null here, the same as an absent key.
     */
    @com.google.gson.annotations.SerializedName("facilityType")
    protected FacilityTypes facilityType;
    /**
     * The has-prefixed flags from here on are independent Booleans; none is derived from another,
     * and each may be true, false or null.
     */
    @com.google.gson.annotations.SerializedName("hasSelf")
    protected Boolean hasSelf;
    @com.google.gson.annotations.SerializedName("hasSelfBasic")
    protected Boolean hasSelfBasic;
    @com.google.gson.annotations.SerializedName("hasTrainingWizard")
    protected Boolean hasTrainingWizard;
    @com.google.gson.annotations.SerializedName("hasAspirationModule")
    protected Boolean hasAspirationModule;
    @com.google.gson.annotations.SerializedName("hasChallenges")
    protected Boolean hasChallenges;
    @com.google.gson.annotations.SerializedName("hasCommunicator")
    protected Boolean hasCommunicator;
    @com.google.gson.annotations.SerializedName("hasPrescribe")
    protected Boolean hasPrescribe;
    @com.google.gson.annotations.SerializedName("hasCoach")
    protected Boolean hasCoach;
    @com.google.gson.annotations.SerializedName("hasHomeRevolution")
    protected Boolean hasHomeRevolution;
    @com.google.gson.annotations.SerializedName("isDemo")
    protected Boolean isDemo;
    /**
     * Coordinates are separate nullable Doubles; setLatitude and setLongitude write them
     * independently, so code reading a position should check both for null.
     */
    @com.google.gson.annotations.SerializedName("latitude")
    protected Double latitude;
    @com.google.gson.annotations.SerializedName("longitude")
    protected Double longitude;
    @com.google.gson.annotations.SerializedName("letsMove")
    protected Boolean letsMove;
    /**
     * Kept as text: Gson's string handling also accepts a JSON number, so 3.5 arrives as "3.5",
     * and any arithmetic needs parsing first.
     */
    @com.google.gson.annotations.SerializedName("distanceInKm")
    protected String distanceInKm;
    @com.google.gson.annotations.SerializedName("distanceInMiles")
    protected String distanceInMiles;
    /**
     * setId replaces this without any check, so an empty or null value is stored as given.
     */
    @com.google.gson.annotations.SerializedName("id")
    protected String id;
    @com.google.gson.annotations.SerializedName("billingCompanyFacilityId")
    protected String billingCompanyFacilityId;
    @com.google.gson.annotations.SerializedName("iso2CountryName")
    protected String iso2CountryName;
    @com.google.gson.annotations.SerializedName("url")
    protected String url;
    @com.google.gson.annotations.SerializedName("name")
    protected String name;
    @com.google.gson.annotations.SerializedName("companyName")
    protected String companyName;
    @com.google.gson.annotations.SerializedName("chainFacilityId")
    protected String chainFacilityId;
    @com.google.gson.annotations.SerializedName("address")
    protected String address;
    @com.google.gson.annotations.SerializedName("city")
    protected String city;
    @com.google.gson.annotations.SerializedName("zipCode")
    protected String zipCode;
    @com.google.gson.annotations.SerializedName("stateProvince")
    protected String stateProvince;
    @com.google.gson.annotations.SerializedName("website")
    protected String website;
    @com.google.gson.annotations.SerializedName("email")
    protected String email;
    /**
     * Another nullable Integer; unboxing it when absent throws.
     */
    @com.google.gson.annotations.SerializedName("languageId")
    protected Integer languageId;
    @com.google.gson.annotations.SerializedName("phoneNumber")
    protected String phoneNumber;
    @com.google.gson.annotations.SerializedName("chainName")
    protected String chainName;
    @com.google.gson.annotations.SerializedName("isChain")
    protected Boolean isChain;
    @com.google.gson.annotations.SerializedName("isUsingSalesForce")
    protected Boolean isUsingSalesForce;
    @com.google.gson.annotations.SerializedName("isUsingBaan")
    protected Boolean isUsingBaan;
    /**
     * getDirectors hands out this list itself, so adding to or clearing the returned list changes
     * this facility; it is null when the key is absent and empty for an empty JSON array.
     */
    @com.google.gson.annotations.SerializedName("directors")
    protected List<String> directors;
    /**
     * Parsed with whatever date format the Gson instance in use is set up for; getLastUpdateDate
     * returns the same mutable Date, so calling setTime on it alters this object.
     */
    @com.google.gson.annotations.SerializedName("lastUpdateDate")
    protected Date lastUpdateDate;

    public Boolean getIsUsingBaan() {
        return isUsingBaan;
    }

    public Boolean getIsUsingSalesForce() {
        return isUsingSalesForce;
    }

    public String getIso2CountryName() {
        return iso2CountryName;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSFDCAccountId() {
        return sFDCAccountId;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getVirtual() {
        return virtual;
    }

    public String getWebsite() {
        return website;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Like every setter here, it assigns the field and returns this, so a chain such as
     * setAddress(a).setCity(b) ends with the original object holding both values.
     */
    public Facility2 setAddress(String value) {
        address = value;
        return this;
    }

    public Facility2 setChainFacilityId(String value) {
        chainFacilityId = value;
        return this;
    }

    public Facility2 setCity(String value) {
        city = value;
        return this;
    }

    /**
     * Updates only the kilometre text; distanceInMiles is not recalculated from it.
     */
    public Facility2 setDistanceInKm(String value) {
        distanceInKm = value;
        return this;
    }

    /**
     * Accepts null, which puts the flag back into the same state as a reply that omitted the key.
     */
    public Facility2 setDoNotJoinUsers(Boolean value) {
        doNotJoinUsers = value;
        return this;
    }

    public Facility2 setEmail(String value) {
        email = value;
        return this;
    }

    public Facility2 setFacilityType(FacilityTypes value) {
        facilityType = value;
        return this;
    }

    public Facility2 setId(String value) {
        id = value;
        return this;
    }

    public Facility2 setIsDemo(Boolean value) {
        isDemo = value;
        return this;
    }

    /**
     * Stored verbatim with no length or case check, so "it" and "IT" are both kept as given.
     */
    public Facility2 setIso2CountryName(String value) {
        iso2CountryName = value;
        return this;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Stored unchecked; no range is enforced, so a value such as 200.0 is kept as is.
     */
    public Facility2 setLatitude(Double value) {
        latitude = value;
        return this;
    }

    public String getBillingCompanyFacilityId() {
        return billingCompanyFacilityId;
    }

    public Facility2 setLogoUrl(String value) {
        logoUrl = value;
        return this;
    }

    public String getChainFacilityId() {
        return chainFacilityId;
    }

    public Facility2 setLongitude(Double value) {
        longitude = value;
        return this;
    }

    public String getChainName() {
        return chainName;
    }

    /**
     * Changes only name; companyName and chainName are separate fields and stay as they were.
     */
    public Facility2 setName(String value) {
        name = value;
        return this;
    }

    public String getCity() {
        return city;
    }

    public Facility2 setStateProvince(String value) {
        stateProvince = value;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Facility2 setUrl(String value) {
        url = value;
        return this;
    }

    public Integer getCustomerLogicalId() {
        return customerLogicalId;
    }

    public Facility2 setWebsite(String value) {
        website = value;
        return this;
    }

    public List<String> getDirectors() {
        return directors;
    }

    public Facility2 setZipCode(String value) {
        zipCode = value;
        return this;
    }

    public String getDistanceInKm() {
        return distanceInKm;
    }

    public Boolean getDoNotJoinUsers() {
        return doNotJoinUsers;
    }

    public String getEmail() {
        return email;
    }

    public String getEndUserSSOConnectorClass() {
        return endUserSSOConnectorClass;
    }

    public FacilityTypes getFacilityType() {
        return facilityType;
    }

    /**
     * Returns the boxed flag unchanged; an if statement on it unboxes and throws a
     * NullPointerException when the key was absent.
     */
    public Boolean getHasAspirationModule() {
        return hasAspirationModule;
    }

    public Boolean getHasChallenges() {
        return hasChallenges;
    }

    public Boolean getHasCoach() {
        return hasCoach;
    }

    public Boolean getHasCommunicator() {
        return hasCommunicator;
    }

    public Boolean getHasPrescribe() {
        return hasPrescribe;
    }

    public Boolean getHasSelf() {
        return hasSelf;
    }

    public Boolean getHasSelfBasic() {
        return hasSelfBasic;
    }

    public Boolean getHasTrainingWizard() {
        return hasTrainingWizard;
    }

    public Boolean getHasWellnessSystem() {
        return hasWellnessSystem;
    }

    public String getId() {
        return id;
    }

    /**
     * isChain, chainName and chainFacilityId are stored independently and nothing here keeps them
     * consistent, so a facility may report a chain name while isChain is false or null.
     */
    public Boolean getIsChain() {
        return isChain;
    }

    public Boolean getIsDemo() {
        return isDemo;
    }

    public Boolean getIsMyTrainer() {
        return isMyTrainer;
    }
}
