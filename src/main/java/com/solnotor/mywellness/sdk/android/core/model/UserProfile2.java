package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;

import java.util.Date;
import java.util.List;

/**
 * Every field starts null and no setter checks its argument. Callers must null-check each getter,
 * and must check the boxed Boolean flags before unboxing.
 */
public class UserProfile2 {
    @q9.c_2("staffId")
    protected String staffId;
    @q9.c_2("facilityId")
    protected String facilityId;
    @q9.c_2("userId")
    protected String userId;
    @q9.c_2("firstName")
    protected String firstName;
    @q9.c_2("lastName")
    protected String lastName;
    /**
     * inclusiveGender and gender are separate fields. Setting one never changes the other.
     */
    @q9.c_2("inclusiveGender")
    protected GenderTypes inclusiveGender;
    @q9.c_2("gender")
    protected GenderTypes gender;
    @q9.c_2("email")
    protected String email;
    @q9.c_2("city")
    protected String city;
    @q9.c_2("address")
    protected String address;
    @q9.c_2("description")
    protected String description;
    @q9.c_2("culture")
    protected String culture;
    /**
     * Date is mutable and is stored by reference exactly as passed to setDateOfBirth.
     */
    @q9.c_2("dateOfBirth")
    protected Date dateOfBirth;
    @q9.c_2("isNew")
    protected Boolean isNew;
    @q9.c_2("isServiceAccount")
    protected Boolean isServiceAccount;
    @q9.c_2("pictureUrl")
    protected String pictureUrl;
    @q9.c_2("thumbPictureUrl")
    protected String thumbPictureUrl;
    /**
     * List setters store the caller's reference and getters return that same reference. Later
     * changes to the caller's list show up here.
     */
    @q9.c_2("roles")
    protected List<Role> roles;
    @q9.c_2("enable")
    protected Boolean enable;
    @q9.c_2("coachFacility")
    protected Facility3 coachFacility;
    @q9.c_2("displayFullName")
    protected String displayFullName;
    @q9.c_2("skills")
    protected List<String> skills;

    /**
     * Each setter returns this so calls can be chained, e.g. new
     * UserProfile2().setUserId(a).setStaffId(b).
     */
    public UserProfile2 setRoles(List<Role> value) {
        roles = value;
        return this;
    }

    public UserProfile2 setSkills(List<String> value) {
        skills = value;
        return this;
    }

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
}
