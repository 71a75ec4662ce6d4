/*
 * Describes one training target read from JSON: id, code, last name, email, phone and age. Only
 * code can be set, through withCode, which returns this for chaining. Code has no getter, so it is
 * written but never read back here. Age is boxed and stays null when absent.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A training target (user) whose workouts are synchronised.
 */
public class TargetItem {

    @SerializedName("id")
    private String id;

    @SerializedName("code")
    private String code;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("age")
    private Integer age;

    public String getId() {
        return id;
    }

    public TargetItem withCode(String code) {
        this.code = code;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getAge() {
        return age;
    }
}
