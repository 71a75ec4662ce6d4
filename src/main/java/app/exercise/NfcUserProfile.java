/*
 * Mutable NFC user profile holding age, id, name, token, device id, tag, active flag, measurement
 * system and weight. Each setter returns this so calls chain, as in new
 * NfcUserProfile().setName(n).setAge(a).setActive(true). hasToken is the only value derived from
 * the fields.
 */
package app.exercise;

import android.text.TextUtils;

import com.solnotor.mywellness.sdk.android.unity.nfc.service.enums.NfcMeasurementSystem;

public class NfcUserProfile {
    private int age;
    /**
     * userId has a getter but no setter in this class, so an instance built through these setters
     * reports 0.
     */
    private int userId;
    private String name;
    private String token;
    private String deviceId;
    private String tag;
    private boolean active;
    private NfcMeasurementSystem measurementSystem;
    private float weight;

    public int getAge() {
        return age;
    }

    public String getName() {
        return name;
    }

    public int getUserId() {
        return userId;
    }

    public NfcMeasurementSystem getMeasurementSystem() {
        return measurementSystem;
    }

    public String getToken() {
        return token;
    }

    public String getTag() {
        return tag;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either makes this
     * false. A token of only spaces still counts as present.
     */
    public boolean hasToken() {
        return !TextUtils.isEmpty(token);
    }

    public boolean isActive() {
        return active;
    }

    public NfcUserProfile setAge(int age) {
        this.age = age;
        return this;
    }

    public NfcUserProfile setName(String name) {
        this.name = name;
        return this;
    }

    public NfcUserProfile setActive(boolean active) {
        this.active = active;
        return this;
    }

    public NfcUserProfile setMeasurementSystem(NfcMeasurementSystem measurementSystem) {
        this.measurementSystem = measurementSystem;
        return this;
    }

    public NfcUserProfile setToken(String token) {
        this.token = token;
        return this;
    }

    public NfcUserProfile setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public NfcUserProfile setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public NfcUserProfile setWeight(float weight) {
        this.weight = weight;
        return this;
    }
}
