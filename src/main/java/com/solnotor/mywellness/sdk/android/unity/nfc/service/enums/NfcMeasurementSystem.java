package com.solnotor.mywellness.sdk.android.unity.nfc.service.enums;

/**
 * Measurement system sent to the equipment with the user's profile; code is the value written
 * on the tag.
 */
public enum NfcMeasurementSystem {
    METRIC("M"),
    US_STANDARD("U");

    private final String code;

    NfcMeasurementSystem(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
