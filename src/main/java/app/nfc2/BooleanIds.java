/*
 * Holds the integer key that NfcReader passes to getResources().getBoolean to decide whether to
 * log.
 */
package app.nfc2;

public final class BooleanIds {
    public static final int loggingEnabled = 2131034146;
}
