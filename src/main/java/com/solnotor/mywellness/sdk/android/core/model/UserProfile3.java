package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.ClientApplicationTypes;
import com.solnotor.mywellness.sdk.android.common.model.ExpenditureUnitOfMeasureTypes;
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes;

import java.util.Date;

/**
 * It represents the user's profile data
 */
public class UserProfile3 {

    /**
     * Account username
     */
    @q9.c_2("accountUsername")
    protected String accountUsername;


    /**
     * Address1
     */
    @q9.c_2("address1")
    protected String address1;


    /**
     * Address2
     */
    @q9.c_2("address2")
    protected String address2;


    /**
     * Age
     */
    @q9.c_2("age")
    protected Integer age;


    /**
     * A Date kept apart from the String displayBirthDate. Nothing in this class keeps the two
     * matching.
     */
    @q9.c_2("birthDate")
    protected Date birthDate;


    @q9.c_2("canBeMultipleUser")
    protected Boolean canBeMultipleUser;


    /**
     * City
     */
    @q9.c_2("city")
    protected String city;


    @q9.c_2("cloudCreationDate")
    protected Date cloudCreationDate;


    @q9.c_2("countryId")
    protected Integer countryId;


    @q9.c_2("createdFromApp")
    protected ClientApplicationTypes createdFromApp;


    @q9.c_2("createdOn")
    protected Date createdOn;


    /**
     * DefaultCulture
     */
    @q9.c_2("defaultCulture")
    protected String defaultCulture;


    /**
     * Display Birth Date
     */
    @q9.c_2("displayBirthDate")
    protected String displayBirthDate;


    /**
     * Display Height
     */
    @q9.c_2("displayHeight")
    protected String displayHeight;


    /**
     * Display Weight
     */
    @q9.c_2("displayWeight")
    protected String displayWeight;


    /**
     * Email
     */
    @q9.c_2("email")
    protected String email;


    /**
     * ExpenditureUnitOfMeasure
     */
    @q9.c_2("expenditureUnitOfMeasure")
    protected ExpenditureUnitOfMeasureTypes expenditureUnitOfMeasure;


    /**
     * FirstName
     */
    @q9.c_2("firstName")
    protected String firstName;


    @q9.c_2("gender")
    protected GenderTypes gender;


    /**
     * Height
     */
    @q9.c_2("height")
    protected Double height;


    /**
     * Credential ID
     */
    @q9.c_2("credentialId")
    protected String credentialId;


    @q9.c_2("hasTgsData")
    protected Boolean hasTgsData;


    /**
     * Same type as gender but a separate field. The two can hold different values.
     */
    @q9.c_2("inclusiveGender")
    protected GenderTypes inclusiveGender;


    /**
     * Is email valid
     */
    @q9.c_2("isEmailValid")
    protected Boolean isEmailValid;


    /**
     * Language ID
     */
    @q9.c_2("languageId")
    protected Integer languageId;


    /**
     * LastName
     */
    @q9.c_2("lastName")
    protected String lastName;


    /**
     * Nothing in this class converts height or weight by this setting. The display strings are
     * separate fields.
     */
    @q9.c_2("measurementSystem")
    protected MeasurementSystemTypes measurementSystem;


    /**
     * MobilePhoneNumber
     */
    @q9.c_2("mobilePhoneNumber")
    protected String mobilePhoneNumber;


    @q9.c_2("modifiedOn")
    protected Date modifiedOn;


    /**
     * NickName
     */
    @q9.c_2("nickName")
    protected String nickName;


    /**
     * PhoneNumber
     */
    @q9.c_2("phoneNumber")
    protected String phoneNumber;


    /**
     * PictureUrl
     */
    @q9.c_2("pictureUrl")
    protected String pictureUrl;


    /**
     * SFDCAccountId
     */
    @q9.c_2("sFDCAccountId")
    protected String sFDCAccountId;


    @q9.c_2("stateProvince")
    protected String stateProvince;


    /**
     * Thumbnail PictureUrl
     */
    @q9.c_2("thumbPictureUrl")
    protected String thumbPictureUrl;


    /**
     * An Integer held apart from timeZoneWindowsId. Nothing here keeps the two in step.
     */
    @q9.c_2("timeZoneId")
    protected Integer timeZoneId;


    @q9.c_2("timeZoneWindowsId")
    protected String timeZoneWindowsId;


    /**
     * User ID
     */
    @q9.c_2("id")
    protected String userId;


    @q9.c_2("userCultureInfo")
    protected String userCultureInfo;


    /**
     * Weight
     */
    @q9.c_2("weight")
    protected Double weight;


    /**
     * ZipCode
     */
    @q9.c_2("zipCode")
    protected String zipCode;


    /**
     * Age
     *
     * @return Age
     */
    public Integer getAge() {
        // The class has getters only. Its protected fields can be set only from subclasses or this
        // package. Age is stored, not derived from birthDate, and may be null.
        return age;
    }

    /**
     * User's date of birth
     *
     * @return User's date of birth
     */
    public Date getBirthDate() {
        // Returns the stored Date itself, so changing it changes this profile.
        return birthDate;
    }

    /**
     * Indicates whether the user can be a multiple user
     *
     * @return Indicates whether the user can be a multiple user
     */
    public Boolean getCanBeMultipleUser() {
        // May be null. Unboxing it in a condition throws NullPointerException when unset.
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
        return gender;
    }

    /**
     * User ID
     *
     * @return User ID
     */
    public String getUserId() {
        // Reads the field whose annotation carries "id" rather than "userId".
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
        // A Double that may be null. Unboxing it to double throws when unset.
        return weight;
    }

}
