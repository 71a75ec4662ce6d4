/*
 * Describes one facility as Gson reads it from JSON: identity and contact data, address, chain and
 * billing links, feature flags, listing details and per-user state flags. Every field has a
 * reference type, so a key missing from the JSON leaves null rather than false or zero. Chainable
 * setters, each returning this, cover identity, contact, address, chain data and most feature
 * flags, so an instance can also be built by hand. The listing and state fields and doNotJoinUsers
 * have getters only. No method checks or derives anything: each accessor reads or writes exactly
 * one field.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes;

import java.util.Date;
import java.util.List;

/**
 * Facility3 model
 */
public class Facility3 {

    /**
     * Feature flag; like every Boolean field here it has three states: true, false, or null when
     * the JSON omitted it. Test it with Boolean.TRUE.equals(getIsMyTrainer()) to avoid a
     * NullPointerException from unboxing null.
     */
    @SerializedName("isMyTrainer")
    protected Boolean isMyTrainer;

    /**
     * The JSON key differs from the field name, so renaming the field is harmless, but editing
     * this key string stops Gson from filling the field from existing JSON.
     */
    @SerializedName("sFDCAccountId")
    protected String salesForceAccountId;

    /**
     * Url of the image that represents the logo of the facility
     */
    @SerializedName("logoUrl")
    protected String logoUrl;

    /**
     * Gson matches the JSON string to a FacilityTypes constant by name or by the enum's own
     * annotations; a value with no matching constant leaves this field null.
     */
    @SerializedName("facilityType")
    protected FacilityTypes facilityType;

    @SerializedName("hasSelf")
    protected Boolean hasSelf;

    @SerializedName("hasSelfBasic")
    protected Boolean hasSelfBasic;

    @SerializedName("hasTrainingWizard")
    protected Boolean hasTrainingWizard;

    @SerializedName("hasAspirationModule")
    protected Boolean hasAspirationModule;

    @SerializedName("hasChallenges")
    protected Boolean hasChallenges;

    @SerializedName("hasCommunicator")
    protected Boolean hasCommunicator;

    @SerializedName("hasPrescribe")
    protected Boolean hasPrescribe;

    @SerializedName("hasCoach")
    protected Boolean hasCoach;

    /**
     * Unlike the flags around it, this one has neither getter nor setter in this class; being
     * protected, it is reachable only through deserialization or a subclass.
     */
    @SerializedName("hasHomeRevolution")
    protected Boolean hasHomeRevolution;

    @SerializedName("isDemo")
    protected Boolean isDemo;

    /**
     * Identifier of the facility
     */
    @SerializedName("id")
    protected String id;

    /**
     * Aggregator identifier used to identify facility into billing systems
     */
    @SerializedName("billingCompanyFacilityId")
    protected String billingCompanyFacilityId;

    /**
     * Kept exactly as received; no accessor here validates or normalizes it.
     */
    @SerializedName("iso2CountryName")
    protected String iso2CountryName;

    /**
     * Site url
     */
    @SerializedName("url")
    protected String url;

    /**
     * Facility name
     */
    @SerializedName("name")
    protected String name;

    /**
     * Independent of chainName below; setting one never changes the other.
     */
    @SerializedName("companyName")
    protected String companyName;

    /**
     * Unique identifier that is used to identify the entire chain by external systems
     */
    @SerializedName("chainFacilityId")
    protected String chainFacilityId;

    /**
     * Street address
     */
    @SerializedName("address")
    protected String address;

    /**
     * Name of the city
     */
    @SerializedName("city")
    protected String city;

    /**
     * Postal code
     */
    @SerializedName("zipCode")
    protected String zipCode;

    /**
     * County or State
     */
    @SerializedName("stateProvince")
    protected String stateProvince;

    /**
     * Corporate web site
     */
    @SerializedName("website")
    protected String website;

    /**
     * Email address where people can write to
     */
    @SerializedName("email")
    protected String email;

    /**
     * Integer rather than int: when the key is absent the getter returns null, and code like int
     * lang = getLanguageId() then throws NullPointerException on unboxing.
     */
    @SerializedName("languageId")
    protected Integer languageId;

    /**
     * Phone number at which it is possible to call
     */
    @SerializedName("phoneNumber")
    protected String phoneNumber;

    /**
     * Nothing in this class ties chainName, chainFacilityId and isChain together; callers building
     * a chain facility by hand must set each one.
     */
    @SerializedName("chainName")
    protected String chainName;

    /**
     * Flag to identify the facility as Chain
     */
    @SerializedName("isChain")
    protected Boolean isChain;

    /**
     * This flag and the next one are set independently, so both can be true, both false, or either
     * null.
     */
    @SerializedName("isUsingSalesForce")
    protected Boolean isUsingSalesForce;

    @SerializedName("isUsingBaan")
    protected Boolean isUsingBaan;

    /**
     * Held by reference: setDirectors stores the caller's list itself and getDirectors returns
     * that same list. Adding to it through either side changes this facility too, and null is
     * stored as given.
     */
    @SerializedName("directors")
    protected List<String> directors;

    /**
     * Gson turns the JSON value into a Date using the date format or adapter registered on the
     * Gson instance in use; a value it cannot parse makes the whole deserialization fail instead
     * of leaving null.
     */
    @SerializedName("lastUpdateDate")
    protected Date lastUpdateDate;

    /**
     * Numeric logical identifier of the facility
     */
    @SerializedName("customerLogicalId")
    protected Integer customerLogicalId;

    /**
     * The name of the connector class which configures the communication with the end user
     */
    @SerializedName("endUserSSOConnectorClass")
    protected String endUserSSOConnectorClass;

    /**
     * If true, the facility does not allow users to join it
     */
    @SerializedName("doNotJoinUsers")
    protected Boolean doNotJoinUsers;

    /**
     * True if is a virtual facility.
     */
    @SerializedName("virtual")
    protected Boolean virtual;

    /**
     * Unlike doNotJoinUsers, which has only a getter, this flag can be changed after
     * deserialization through setHasWellnessSystem.
     */
    @SerializedName("hasWellnessSystem")
    protected Boolean hasWellnessSystem;


    // Listing details of the facility, copied into the stored FacilityItem

    @SerializedName("shortName")
    protected String shortName;

    @SerializedName("code")
    protected String code;

    @SerializedName("houseNumber")
    protected String houseNumber;

    @SerializedName("fax")
    protected String fax;

    @SerializedName("notes")
    protected String notes;

    @SerializedName("description")
    protected String description;

    /**
     * Integer with no setter, so it comes only from JSON and may be null. Sorting with
     * Comparator.comparing(Facility3::getSortOrder) over values 2 and null throws
     * NullPointerException when it compares them. Pass
     * Comparator.nullsLast(Comparator.naturalOrder()) as the key comparator instead.
     */
    @SerializedName("sortOrder")
    protected Integer sortOrder;

    // State flags of the facility in the user's list; null when the key is absent

    @SerializedName("active")
    protected Boolean active;

    @SerializedName("verified")
    protected Boolean verified;

    @SerializedName("favorite")
    protected Boolean favorite;

    @SerializedName("primary")
    protected Boolean primary;

    @SerializedName("locked")
    protected Boolean locked;

    @SerializedName("hidden")
    protected Boolean hidden;

    @SerializedName("archived")
    protected Boolean archived;

    @SerializedName("shared")
    protected Boolean shared;

    @SerializedName("featured")
    protected Boolean featured;

    @SerializedName("bookable")
    protected Boolean bookable;

    @SerializedName("online")
    protected Boolean online;

    /**
     * None of the state flags has a setter, so their values can only come from JSON; a Facility3
     * built with its setters reports null for all of them.
     */
    @SerializedName("external")
    protected Boolean external;

    /**
     * Returns null, not false, when the key was missing, so a plain if (facility.getVirtual())
     * throws NullPointerException in that case.
     */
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
     * Street address
     */
    public Facility3 setAddress(String param) {
        // Overwrites only the street string; houseNumber, city, zipCode and stateProvince are
        // separate fields and keep their values.
        address = param;
        return this;
    }

    /**
     * Aggregator identifier used to identify facility into billing systems
     */
    public Facility3 setBillingCompanyFacilityId(String param) {
        billingCompanyFacilityId = param;
        return this;
    }

    /**
     * Unique identifier that is used to identify the entire chain by external systems
     */
    public Facility3 setChainFacilityId(String param) {
        chainFacilityId = param;
        return this;
    }

    public Facility3 setChainName(String param) {
        chainName = param;
        return this;
    }

    /**
     * Name of the city
     */
    public Facility3 setCity(String param) {
        city = param;
        return this;
    }

    public Facility3 setCompanyName(String param) {
        companyName = param;
        return this;
    }

    /**
     * Accepts null, which clears the value, and applies no range check, so zero or negative
     * numbers are stored unchanged.
     */
    public Facility3 setCustomerLogicalId(Integer param) {
        customerLogicalId = param;
        return this;
    }

    public Facility3 setDirectors(List<String> param) {
        directors = param;
        return this;
    }

    /**
     * Email address where people can write to
     */
    public Facility3 setEmail(String param) {
        email = param;
        return this;
    }

    /**
     * The name of the connector class which configures the communication with the end user
     */
    public Facility3 setEndUserSSOConnectorClass(String param) {
        endUserSSOConnectorClass = param;
        return this;
    }

    /**
     * Passing null is accepted and makes getFacilityType return null afterwards.
     */
    public Facility3 setFacilityType(FacilityTypes param) {
        facilityType = param;
        return this;
    }

    public Facility3 setHasAspirationModule(Boolean param) {
        hasAspirationModule = param;
        return this;
    }

    public Facility3 setHasChallenges(Boolean param) {
        hasChallenges = param;
        return this;
    }

    public Facility3 setHasCoach(Boolean param) {
        hasCoach = param;
        return this;
    }

    public Facility3 setHasCommunicator(Boolean param) {
        hasCommunicator = param;
        return this;
    }

    public Facility3 setHasPrescribe(Boolean param) {
        hasPrescribe = param;
        return this;
    }

    public Facility3 setHasSelf(Boolean param) {
        hasSelf = param;
        return this;
    }

    public Facility3 setHasSelfBasic(Boolean param) {
        hasSelfBasic = param;
        return this;
    }

    public Facility3 setHasTrainingWizard(Boolean param) {
        hasTrainingWizard = param;
        return this;
    }

    public Facility3 setHasWellnessSystem(Boolean param) {
        hasWellnessSystem = param;
        return this;
    }

    /**
     * Identifier of the facility
     */
    public Facility3 setId(String param) {
        // Applies no null or uniqueness check. Because equals and hashCode are not overridden, two
        // instances with the same id still compare unequal, so collections must key on getId()
        // rather than on the object.
        id = param;
        return this;
    }

    /**
     * Flag to identify the facility as Chain
     */
    public Facility3 setIsChain(Boolean param) {
        isChain = param;
        return this;
    }

    public Facility3 setIsDemo(Boolean param) {
        isDemo = param;
        return this;
    }

    public Facility3 setIsMyTrainer(Boolean param) {
        isMyTrainer = param;
        return this;
    }

    public Facility3 setIsUsingBaan(Boolean param) {
        isUsingBaan = param;
        return this;
    }

    public Facility3 setIsUsingSalesForce(Boolean param) {
        isUsingSalesForce = param;
        return this;
    }

    public Facility3 setIso2CountryName(String param) {
        iso2CountryName = param;
        return this;
    }

    public Facility3 setLanguageId(Integer param) {
        languageId = param;
        return this;
    }

    public Facility3 setLastUpdateDate(Date param) {
        lastUpdateDate = param;
        return this;
    }

    /**
     * Url of the image that represents the logo of the facility
     */
    public Facility3 setLogoUrl(String param) {
        // Stores the text as given; nothing here checks its format or loads the image.
        logoUrl = param;
        return this;
    }

    /**
     * Facility name
     */
    public Facility3 setName(String param) {
        name = param;
        return this;
    }

    /**
     * Phone number at which it is possible to call
     */
    public Facility3 setPhoneNumber(String param) {
        phoneNumber = param;
        return this;
    }

    public Facility3 setSalesForceAccountId(String param) {
        salesForceAccountId = param;
        return this;
    }

    /**
     * County or State
     */
    public Facility3 setStateProvince(String param) {
        stateProvince = param;
        return this;
    }

    /**
     * Site url
     */
    public Facility3 setUrl(String param) {
        url = param;
        return this;
    }

    /**
     * True if is a virtual facility.
     */
    public Facility3 setVirtual(Boolean param) {
        // Null is allowed and later reads back as null from getVirtual.
        virtual = param;
        return this;
    }

    /**
     * Corporate web site
     */
    public Facility3 setWebsite(String param) {
        website = param;
        return this;
    }

    /**
     * Postal code
     */
    public Facility3 setZipCode(String param) {
        zipCode = param;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public String getChainFacilityId() {
        return chainFacilityId;
    }

    public String getChainName() {
        return chainName;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Has no matching setter, so a Facility3 built with its setters alone reports null here; only
     * JSON containing doNotJoinUsers gives it a value.
     */
    public Boolean getDoNotJoinUsers() {
        return doNotJoinUsers;
    }

    public String getEmail() {
        return email;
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

    /**
     * Null until setId is called or the JSON supplies an id; the class has no constructor that
     * requires it.
     */
    public String getId() {
        return id;
    }

    public Boolean getIsChain() {
        return isChain;
    }

    public Boolean getIsDemo() {
        return isDemo;
    }

    public String getIso2CountryName() {
        return iso2CountryName;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public String getUrl() {
        return url;
    }

    public String getBillingCompanyFacilityId() {
        return billingCompanyFacilityId;
    }

    public Boolean getIsUsingSalesForce() {
        return isUsingSalesForce;
    }

    public Boolean getIsUsingBaan() {
        return isUsingBaan;
    }

    public List<String> getDirectors() {
        return directors;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getSalesForceAccountId() {
        return salesForceAccountId;
    }

    public Integer getCustomerLogicalId() {
        return customerLogicalId;
    }

    public String getEndUserSSOConnectorClass() {
        return endUserSSOConnectorClass;
    }

    public Boolean getHasWellnessSystem() {
        return hasWellnessSystem;
    }

    public Boolean getIsMyTrainer() {
        return isMyTrainer;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCode() {
        return code;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getFax() {
        return fax;
    }

    public String getNotes() {
        return notes;
    }

    public String getDescription() {
        return description;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * Boolean.FALSE.equals(getActive()) is true only for an explicit false, while getActive() ==
     * null marks a missing key.
     */
    public Boolean getActive() {
        return active;
    }

    public Boolean getVerified() {
        return verified;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public Boolean getPrimary() {
        return primary;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public Boolean getArchived() {
        return archived;
    }

    public Boolean getShared() {
        return shared;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public Boolean getBookable() {
        return bookable;
    }

    public Boolean getOnline() {
        return online;
    }

    /**
     * Like the other state getters, returns the field directly with no default substituted.
     */
    public Boolean getExternal() {
        return external;
    }
}
