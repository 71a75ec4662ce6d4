package com.solnotor.mywellness.sdk.android.unity.nfc.service.exceptions;

/**
 * Thrown when a tag's record carries no payload to read.
 */
public class NfcEmptyTagException extends Exception {

    public NfcEmptyTagException() {
        super("The NFC tag is empty");
    }
}
