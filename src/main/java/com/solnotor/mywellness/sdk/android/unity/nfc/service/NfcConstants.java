package com.solnotor.mywellness.sdk.android.unity.nfc.service;

/**
 * Values shared by the NFC tag reader and the tag data parser.
 */
public final class NfcConstants {

    private NfcConstants() {
    }

    /**
     * Device type of the equipment, in the order of the tag's "hk" field (1 is the first).
     */
    public enum ConnectedDeviceTypes {
        TREADMILL,
        BIKE,
        CROSS_TRAINER,
        CONSOLE
    }

    /**
     * Ids of the app's messages ("m" field). The equipment writes the odd ones (1 hello, 3 data
     * request), the app answers with the even ones.
     */
    public static final class MessageIds {
        public static final int APP_REPLY = 2;
        public static final int APP_EQUIPMENT_DATA = 4;

        private MessageIds() {
        }
    }
}
