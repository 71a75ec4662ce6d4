/*
 * Carries a user's profile as Gson reads it from JSON: identity and contact data, address, body
 * measurements with their display strings, locale and time zone settings, and creation and
 * modification dates. Every field is protected and boxed or a reference type, so any key missing
 * from the JSON leaves it null. Only getters are declared, each returning the stored value as is,
 * so apart from Gson the object can be changed only by subclasses and same-package code.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.ClientApplicationTypes;
import com.solnotor.mywellness.sdk.android.common.model.ExpenditureUnitOfMeasureTypes;
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes;

import java.util.Date;

/**
 * It represents the user's profile data
 */
public class UserProfile3 {

    /**
     * Account username
     */
    @com.google.gson.annotations.SerializedName("accountUsername")
    protected String accountUsername;


    /**
     * Address1
     */
    @com.google.gson.annotations.SerializedName("address1")
    protected String address1;


    /**
     * Address2
     */
    @com.google.gson.annotations.SerializedName("address2")
    protected String address2;


    /**
     * Age
     */
    @com.google.gson.annotations.SerializedName("age")
    protected Integer age;


    /**
     * Read as a Date in the format of the Gson instance in use; birthDate and the age field are
     * both taken from JSON and never computed from each other here.
     */
    @com.google.gson.annotations.SerializedName("birthDate")
    protected Date birthDate;


    @com.google.gson.annotations.SerializedName("canBeMultipleUser")
    protected Boolean canBeMultipleUser;


    /**
     * City
     */
    @com.google.gson.annotations.SerializedName("city")
    protected String city;


    /**
     * cloudCreationDate and createdOn come from separate keys and may differ; this class does not
     * relate them.
     */
    @com.google.gson.annotations.SerializedName("cloudCreationDate")
    protected Date cloudCreationDate;


    /**
     * A numeric id kept apart from the address text fields; no lookup to a country name happens
     * here.
     */
    @com.google.gson.annotations.SerializedName("countryId")
    protected Integer countryId;


    /**
     * Enum from the common model package; an unknown value in the JSON becomes null under Gson's
     * default enum handling.
     */
    @com.google.gson.annotations.SerializedName("createdFromApp")
    protected ClientApplicationTypes createdFromApp;


    @com.google.gson.annotations.SerializedName("createdOn")
    protected Date createdOn;


    /**
     * DefaultCulture
     */
    @com.google.gson.annotations.SerializedName("defaultCulture")
    protected String defaultCulture;


    /**
     * Display Birth Date
     */
    @com.google.gson.annotations.SerializedName("displayBirthDate")
    protected String displayBirthDate;


    /**
     * Display Height
     */
    @com.google.gson.annotations.SerializedName("displayHeight")
    protected String displayHeight;


    /**
     * Display Weight
     */
    @com.google.gson.annotations.SerializedName("displayWeight")
    protected String displayWeight;


    /**
     * Email
     */
    @com.google.gson.annotations.SerializedName("email")
    protected String email;


    /**
     * ExpenditureUnitOfMeasure
     */
    @com.google.gson.annotations.SerializedName("expenditureUnitOfMeasure")
    protected ExpenditureUnitOfMeasureTypes expenditureUnitOfMeasure;


    /**
     * FirstName
     */
    @com.google.gson.annotations.SerializedName("firstName")
    protected String firstName;


    @com.google.gson.annotations.SerializedName("gender")
    protected GenderTypes gender;


    /**
     * Height
     */
    @com.google.gson.annotations.SerializedName("height")
    protected Double height;


    /**
     * Credential ID
     */
    @com.google.gson.annotations.SerializedName("credentialId")
    protected String credentialId;


    @com.google.gson.annotations.SerializedName("hasTgsData")
    protected Boolean hasTgsData;


    @com.google.gson.annotations.SerializedName("inclusiveGender")
    protected GenderTypes inclusiveGender;


    /**
     * Is email valid
     */
    @com.google.gson.annotations.SerializedName("isEmailValid")
    protected Boolean isEmailValid;


    /**
     * Language ID
     */
    @com.google.gson.annotations.SerializedName("languageId")
    protected Integer languageId;


    /**
     * LastName
     */
    @com.google.gson.annotations.SerializedName("lastName")
    protected String lastName;


    /**
     * MeasurementSystemTypes is imported from the account API model package, not the common one;
     * displayHeight and displayWeight are strings read from JSON, not formatted here from height,
     * weight and this value.
     */
    @com.google.gson.annotations.SerializedName("measurementSystem")
    protected MeasurementSystemTypes measurementSystem;


    /**
     * MobilePhoneNumber
     */
    @com.google.gson.annotations.SerializedName("mobilePhoneNumber")
    protected String mobilePhoneNumber;


    @com.google.gson.annotations.SerializedName("modifiedOn")
    protected Date modifiedOn;


    /**
     * NickName
     */
    @com.google.gson.annotations.SerializedName("nickName")
    protected String nickName;


    /**
     * PhoneNumber
     */
    @com.google.gson.annotations.SerializedName("phoneNumber")
    protected String phoneNumber;


    /**
     * PictureUrl
     */
    @com.google.gson.annotations.SerializedName("pictureUrl")
    protected String pictureUrl;


    /**
     * SFDCAccountId
     */
    @com.google.gson.annotations.SerializedName("sFDCAccountId")
    protected String sFDCAccountId;


    @com.google.gson.annotations.SerializedName("stateProvince")
    protected String stateProvince;


    /**
     * Thumbnail PictureUrl
     */
    @com.google.gson.annotations.SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;


    /**
     * timeZoneId is numeric while timeZoneWindowsId is a string; both are read as given and
     * nothing checks that they agree.
     */
    @com.google.gson.annotations.SerializedName("timeZoneId")
    protected Integer timeZoneId;


    @com.google.gson.annotations.SerializedName("timeZoneWindowsId")
    protected String timeZoneWindowsId;


    /**
     * User ID
     */
    @com.google.gson.annotations.SerializedName("id")
    protected String userId;


    /**
     * Kept separate from defaultCulture and languageId; each is read from its own key.
     */
    @com.google.gson.annotations.SerializedName("userCultureInfo")
    protected String userCultureInfo;


    /**
     * Weight
     */
    @com.google.gson.annotations.SerializedName("weight")
    protected Double weight;


    /**
     * ZipCode
     */
    @com.google.gson.annotations.SerializedName("zipCode")
    protected String zipCode;


    /**
     * Age
     *
     * @return Age
     */
    public Integer getAge() {
        // Null if the key was absent; unboxing into an int without checking throws
        // NullPointerException.
        return age;
    }

    /**
     * User's date of birth
     *
     * @return User's date of birth
     */
    public Date getBirthDate() {
        // Returns the stored Date itself, so mutating it through setTime changes this profile.
        return birthDate;
    }

    /**
     * Indicates whether the user can be a multiple user
     *
     * @return Indicates whether the user can be a multiple user
     */
    public Boolean getCanBeMultipleUser() {
        // Null rather than false when the key was missing; Boolean.TRUE.equals(...) treats that
        // case as false.
        return canBeMultipleUser;
    }

    /**
     * Email
     *
     * @return Email
     */
    public String getEmail() {
        return email;
    }

    /**
     * FirstName
     *
     * @return FirstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Gender
     *
     * @return Gender
     */
    public GenderTypes getGender() {
        // Returns the value from the gender key; the inclusiveGender key is stored in a separate
        // field.
        return gender;
    }

    /**
     * User ID
     *
     * @return User ID
     */
    public String getUserId() {
        // Read from the JSON key id, not userId.
        return userId;
    }

    /**
     * LastName
     *
     * @return LastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * MobilePhoneNumber
     *
     * @return MobilePhoneNumber
     */
    public String getMobilePhoneNumber() {
        // Mobile and landline numbers are separate fields with no fallback between them, so this
        // returns null even when getPhoneNumber has a value.
        return mobilePhoneNumber;
    }

    /**
     * NickName
     *
     * @return NickName
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * PhoneNumber
     *
     * @return PhoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * PictureUrl
     *
     * @return PictureUrl
     */
    public String getPictureUrl() {
        // pictureUrl and thumbPictureUrl come from different keys; neither getter derives one URL
        // from the other.
        return pictureUrl;
    }

    /**
     * Thumbnail PictureUrl
     *
     * @return Thumbnail PictureUrl
     */
    public String getThumbPictureUrl() {
        return thumbPictureUrl;
    }

    /**
     * Weight
     *
     * @return Weight
     */
    public Double getWeight() {
        // Raw Double from the JSON with no unit conversion here; displayWeight holds the separate
        // string form.
        return weight;
    }

}
