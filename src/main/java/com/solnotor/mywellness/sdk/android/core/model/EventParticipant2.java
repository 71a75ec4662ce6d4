package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.Equipment;
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;

import java.util.Date;
import java.util.Map;

/**
 * EventParticipant2 model
 */
public class EventParticipant2 {

    /**
     * The JSON key is all lower case, "joinedon". The field can be renamed, but the annotation
     * value must keep matching the server's key.
     */
    @SerializedName("joinedon")
    protected Date joinedOn;

    @SerializedName("station")
    protected String station;

    /**
     * The wire key is "partecipated" while the field is participated. Keep the annotation value
     * unchanged or the value is no longer read or written.
     */
    @SerializedName("partecipated")
    protected Boolean participated;

    @SerializedName("bookedEquipment")
    protected Equipment bookedEquipment;

    /**
     * Free-form string pairs, null when absent.
     */
    @SerializedName("extData")
    protected Map<String, String> extData;

    /**
     * Boxed Date, null when absent, which is distinct from the join time in joinedOn.
     */
    @SerializedName("checkedInOn")
    protected Date checkedInOn;

    /**
     * Unique User Identifier
     */
    @SerializedName("userId")
    protected String userId;

    /**
     * First name
     */
    @SerializedName("firstName")
    protected String firstName;

    /**
     * Last name
     */
    @SerializedName("lastName")
    protected String lastName;

    /**
     * Nick Name (it can be used as display name)
     */
    @SerializedName("nickName")
    protected String nickName;

    /**
     * The user birth date
     */
    @SerializedName("birthDate")
    protected Date birthDate;

    /**
     * The user inclusive gender
     */
    @SerializedName("inclusiveGender")
    protected GenderTypes inclusiveGender;

    /**
     * The user gender
     */
    @SerializedName("gender")
    protected GenderTypes gender;

    @SerializedName("notes")
    protected String notes;

    /**
     * Unique Identifier of the staff member who booked
     */
    @SerializedName("bookedByStaffId")
    protected String bookedByStaffId;

    /**
     * First name
     */
    @SerializedName("bookedByStaffFirstName")
    protected String bookedByStaffFirstName;

    /**
     * Last name
     */
    @SerializedName("bookedByStaffLastName")
    protected String bookedByStaffLastName;

    /**
     * The user email
     */
    @SerializedName("email")
    protected String email;

    /**
     * The user city
     */
    @SerializedName("city")
    protected String city;

    /**
     * The user country
     */
    @SerializedName("country")
    protected String country;

    /**
     * The user profile picture
     */
    @SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * Station is the only value this class exposes for reading. The other fields are filled
     * through Gson or the setters.
     */
    public String getStation() {
        return station;
    }

    /**
     * The user birth date
     */
    public EventParticipant2 setBookedByStaffId(String param) {
        bookedByStaffId = param;
        return this;
    }

    public EventParticipant2 setBirthDate(Date param) {
        // Setters return this so calls can be chained. Passing null clears the field.
        birthDate = param;
        return this;
    }

    /**
     * Stores the caller's Equipment reference as given, without a copy.
     */
    public EventParticipant2 setBookedEquipment(Equipment param) {
        bookedEquipment = param;
        return this;
    }

    public EventParticipant2 setCheckedInOn(Date param) {
        checkedInOn = param;
        return this;
    }

    /**
     * The user city
     */
    public EventParticipant2 setCity(String param) {
        city = param;
        return this;
    }

    /**
     * The user country
     */
    public EventParticipant2 setCountry(String param) {
        country = param;
        return this;
    }

    /**
     * The user email
     */
    public EventParticipant2 setEmail(String param) {
        email = param;
        return this;
    }

    /**
     * The map is kept by reference, so later changes by the caller show through here.
     */
    public EventParticipant2 setExtData(Map<String, String> param) {
        extData = param;
        return this;
    }

    /**
     * First name
     */
    public EventParticipant2 setFirstName(String param) {
        firstName = param;
        return this;
    }

    /**
     * The user gender
     */
    public EventParticipant2 setGender(GenderTypes param) {
        gender = param;
        return this;
    }

    /**
     * The user inclusive gender
     */
    public EventParticipant2 setInclusiveGender(GenderTypes param) {
        inclusiveGender = param;
        return this;
    }

    /**
     * Sets the value serialized under the key "joinedon".
     */
    public EventParticipant2 setJoinedOn(Date param) {
        joinedOn = param;
        return this;
    }

    /**
     * Last name
     */
    public EventParticipant2 setLastName(String param) {
        lastName = param;
        return this;
    }

    /**
     * Nick Name (it can be used as display name)
     */
    public EventParticipant2 setNickName(String param) {
        nickName = param;
        return this;
    }

    /**
     * Sets the value serialized under "partecipated". Null means not reported, which is not the
     * same as false.
     */
    public EventParticipant2 setParticipated(Boolean param) {
        participated = param;
        return this;
    }

    /**
     * The user profile picture
     */
    public EventParticipant2 setPictureUrl(String param) {
        pictureUrl = param;
        return this;
    }

    public EventParticipant2 setStation(String param) {
        station = param;
        return this;
    }

    /**
     * Unique User Identifier
     */
    public EventParticipant2 setUserId(String param) {
        userId = param;
        return this;
    }

}
