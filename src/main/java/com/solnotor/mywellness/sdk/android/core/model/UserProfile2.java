/*
 * Holds one person's profile as Gson reads it from JSON: user, staff and facility ids, names,
 * contact and address text, birth date, flags, picture URLs, roles, skills and a nested coach
 * facility, each bound to the key in its annotation. Getters and setters cover different subsets
 * of the fields; each setter assigns one field and returns the same instance, so a profile can be
 * built as new UserProfile2().setUserId("u1").setFirstName("Ana"). Gson fills fields directly
 * rather than through the setters, and any key absent from the JSON leaves its field null.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;

import java.util.Date;
import java.util.List;

public class UserProfile2 {
    @com.google.gson.annotations.SerializedName("staffId")
    protected String staffId;
    @com.google.gson.annotations.SerializedName("facilityId")
    protected String facilityId;
    @com.google.gson.annotations.SerializedName("userId")
    protected String userId;
    @com.google.gson.annotations.SerializedName("firstName")
    protected String firstName;
    @com.google.gson.annotations.SerializedName("lastName")
    protected String lastName;
    @com.google.gson.annotations.SerializedName("inclusiveGender")
    protected GenderTypes inclusiveGender;
    @com.google.gson.annotations.SerializedName("gender")
    protected GenderTypes gender;
    @com.google.gson.annotations.SerializedName("email")
    protected String email;
    @com.google.gson.annotations.SerializedName("city")
    protected String city;
    @com.google.gson.annotations.SerializedName("address")
    protected String address;
    @com.google.gson.annotations.SerializedName("description")
    protected String description;
    @com.google.gson.annotations.SerializedName("culture")
    protected String culture;
    /**
     * Converted by the date settings of the Gson instance in use; setDateOfBirth keeps the
     * caller's Date object, so changing that Date afterwards changes this profile.
     */
    @com.google.gson.annotations.SerializedName("dateOfBirth")
    protected Date dateOfBirth;
    @com.google.gson.annotations.SerializedName("isNew")
    protected Boolean isNew;
    @com.google.gson.annotations.SerializedName("isServiceAccount")
    protected Boolean isServiceAccount;
    @com.google.gson.annotations.SerializedName("pictureUrl")
    protected String pictureUrl;
    /**
     * Independent of pictureUrl; setting one leaves the other unchanged.
     */
    @com.google.gson.annotations.SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;
    /**
     * setRoles and setSkills store the list references they receive without copying, so later
     * edits by the caller show up here, and getSkills returns that same list.
     */
    @com.google.gson.annotations.SerializedName("roles")
    protected List<Role> roles;
    @com.google.gson.annotations.SerializedName("enable")
    protected Boolean enable;
    /**
     * Nested object built by Gson from the coachFacility JSON object; null when the key is absent.
     */
    @com.google.gson.annotations.SerializedName("coachFacility")
    protected Facility3 coachFacility;
    /**
     * Stored on its own: setFirstName and setLastName do not rebuild it, so after a rename it
     * keeps the old text until setDisplayFullName is called.
     */
    @com.google.gson.annotations.SerializedName("displayFullName")
    protected String displayFullName;
    @com.google.gson.annotations.SerializedName("skills")
    protected List<String> skills;

    public UserProfile2 setRoles(List<Role> value) {
        roles = value;
        return this;
    }

    public UserProfile2 setSkills(List<String> value) {
        skills = value;
        return this;
    }

    /**
     * Writes staffId only; userId and facilityId are separate and are not touched.
     */
    public UserProfile2 setStaffId(String value) {
        staffId = value;
        return this;
    }

    public UserProfile2 setUserId(String value) {
        userId = value;
        return this;
    }

    public Facility3 getCoachFacility() {
        return coachFacility;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayFullName() {
        return displayFullName;
    }

    public String getEmail() {
        return email;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public List<String> getSkills() {
        return skills;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getThumbPictureUrl() {
        return thumbPictureUrl;
    }

    public String getUserId() {
        return userId;
    }

    public UserProfile2 setAddress(String value) {
        address = value;
        return this;
    }

    public UserProfile2 setCity(String value) {
        city = value;
        return this;
    }

    /**
     * Stored as plain text with no format check.
     */
    public UserProfile2 setCulture(String value) {
        culture = value;
        return this;
    }

    public UserProfile2 setDateOfBirth(Date value) {
        dateOfBirth = value;
        return this;
    }

    public UserProfile2 setDescription(String value) {
        description = value;
        return this;
    }

    public UserProfile2 setDisplayFullName(String value) {
        displayFullName = value;
        return this;
    }

    public UserProfile2 setEmail(String value) {
        email = value;
        return this;
    }

    /**
     * Takes a boxed Boolean, so null is accepted and stored.
     */
    public UserProfile2 setEnable(Boolean value) {
        enable = value;
        return this;
    }

    public UserProfile2 setFacilityId(String value) {
        facilityId = value;
        return this;
    }

    public UserProfile2 setFirstName(String value) {
        firstName = value;
        return this;
    }

    public UserProfile2 setIsNew(Boolean value) {
        isNew = value;
        return this;
    }

    public UserProfile2 setIsServiceAccount(Boolean value) {
        isServiceAccount = value;
        return this;
    }

    public UserProfile2 setLastName(String value) {
        lastName = value;
        return this;
    }

    public UserProfile2 setPictureUrl(String value) {
        pictureUrl = value;
        return this;
    }

    public UserProfile2 setThumbPictureUrl(String value) {
        thumbPictureUrl = value;
        return this;
    }
}
