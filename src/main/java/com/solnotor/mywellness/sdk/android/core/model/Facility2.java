package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes;

import java.util.Date;
import java.util.List;

public class Facility2 {
    @q9.c_2("customerLogicalId")
    protected Integer customerLogicalId;
    @q9.c_2("endUserSSOConnectorClass")
    protected String endUserSSOConnectorClass;
    @q9.c_2("doNotJoinUsers")
    protected Boolean doNotJoinUsers;
    @q9.c_2("virtual")
    protected Boolean virtual;
    @q9.c_2("hasWellnessSystem")
    protected Boolean hasWellnessSystem;
    @q9.c_2("isMyTrainer")
    protected Boolean isMyTrainer;
    /**
     * The field starts with a lowercase s but its getter is getSFDCAccountId.
     */
    @q9.c_2("sFDCAccountId")
    protected String sFDCAccountId;
    @q9.c_2("logoUrl")
    protected String logoUrl;
    @q9.c_2("facilityType")
    protected FacilityTypes facilityType;
    @q9.c_2("hasSelf")
    protected Boolean hasSelf;
    @q9.c_2("hasSelfBasic")
    protected Boolean hasSelfBasic;
    @q9.c_2("hasTrainingWizard")
    protected Boolean hasTrainingWizard;
    @q9.c_2("hasAspirationModule")
    protected Boolean hasAspirationModule;
    @q9.c_2("hasChallenges")
    protected Boolean hasChallenges;
    @q9.c_2("hasCommunicator")
    protected Boolean hasCommunicator;
    @q9.c_2("hasPrescribe")
    protected Boolean hasPrescribe;
    @q9.c_2("hasCoach")
    protected Boolean hasCoach;
    @q9.c_2("hasHomeRevolution")
    protected Boolean hasHomeRevolution;
    @q9.c_2("isDemo")
    protected Boolean isDemo;
    /**
     * latitude and longitude are set independently, so one may be present without the other. Check
     * both before building a position.
     */
    @q9.c_2("latitude")
    protected Double latitude;
    @q9.c_2("longitude")
    protected Double longitude;
    @q9.c_2("letsMove")
    protected Boolean letsMove;
    /**
     * Both distances are held as text, not numbers. Parse them before comparing or sorting, and
     * expect null. setDistanceInKm changes only the km value, so distanceInMiles can disagree with
     * it.
     */
    @q9.c_2("distanceInKm")
    protected String distanceInKm;
    @q9.c_2("distanceInMiles")
    protected String distanceInMiles;
    @q9.c_2("id")
    protected String id;
    @q9.c_2("billingCompanyFacilityId")
    protected String billingCompanyFacilityId;
    /**
     * iso2CountryName is a plain string with no length or format check.
     */
    @q9.c_2("iso2CountryName")
    protected String iso2CountryName;
    @q9.c_2("url")
    protected String url;
    @q9.c_2("name")
    protected String name;
    @q9.c_2("companyName")
    protected String companyName;
    @q9.c_2("chainFacilityId")
    protected String chainFacilityId;
    @q9.c_2("address")
    protected String address;
    @q9.c_2("city")
    protected String city;
    @q9.c_2("zipCode")
    protected String zipCode;
    @q9.c_2("stateProvince")
    protected String stateProvince;
    @q9.c_2("website")
    protected String website;
    @q9.c_2("email")
    protected String email;
    /**
     * languageId and customerLogicalId are boxed Integers and may be null.
     */
    @q9.c_2("languageId")
    protected Integer languageId;
    @q9.c_2("phoneNumber")
    protected String phoneNumber;
    @q9.c_2("chainName")
    protected String chainName;
    @q9.c_2("isChain")
    protected Boolean isChain;
    @q9.c_2("isUsingSalesForce")
    protected Boolean isUsingSalesForce;
    @q9.c_2("isUsingBaan")
    protected Boolean isUsingBaan;
    /**
     * getDirectors returns the stored list itself, not a copy, and may return null.
     */
    @q9.c_2("directors")
    protected List<String> directors;
    /**
     * lastUpdateDate is a mutable Date held by reference.
     */
    @q9.c_2("lastUpdateDate")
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
     * Each setter overwrites only its own field and returns this for chaining.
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

    public Facility2 setDistanceInKm(String value) {
        distanceInKm = value;
        return this;
    }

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

    public Facility2 setIso2CountryName(String value) {
        iso2CountryName = value;
        return this;
    }

    public String getAddress() {
        return address;
    }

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
