package com.solnotor.mywellness.sdk.android.unity.nfc.service.enums;

/**
 * Kind of equipment behind a tag. CONNECTED equipment talks to the server itself, so the app
 * only acknowledges it; NOT_CONNECTED equipment takes the activity from the app; a DUMB tag is a
 * plain sticker that carries no data besides its code.
 */
public enum NfcEquipmentType {
    CONNECTED("1", true),
    NOT_CONNECTED("2", false),
    DUMB(null, false);

    /**
     * Value of the tag's "t" field; DUMB tags have none.
     */
    private final String code;
    private final boolean connected;

    NfcEquipmentType(String code, boolean connected) {
        this.code = code;
        this.connected = connected;
    }

    public String getCode() {
        return code;
    }

    public boolean isConnected() {
        return connected;
    }
}
