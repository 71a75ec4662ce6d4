/*
 * Builds the APP_REPLY message with the planned activity. The constructor only stores values, and
 * putFields adds them after the message id and profile fields that serialize has already put, in
 * that order.
 */
package app.nfcmessage;

import app.exercise.NfcUserProfile;

import com.solnotor.mywellness.sdk.android.unity.nfc.service.NfcConstants;

import java.util.Map;

/**
 * Answer to the hello of NOT_CONNECTED equipment: the activity of the user's workout planned on
 * it. Equipment of a supported version also gets the next activity and the description.
 */
public class NfcActivityMessage extends NfcOutgoingMessage {

    private final int sequence;
    private final String userCode;
    private final String title;
    private final String nextCode;
    private final int count;
    private final String activityCode;
    private final String description;
    private final boolean supportedVersion;

    public NfcActivityMessage(NfcUserProfile session, int sequence, String userCode, String title,
                              String nextCode, int count, String activityCode, String description,
                              boolean supportedVersion) {
        super(NfcConstants.MessageIds.APP_REPLY, session);
        this.sequence = sequence;
        this.userCode = userCode;
        this.title = title;
        this.nextCode = nextCode;
        this.count = count;
        this.activityCode = activityCode;
        this.description = description;
        this.supportedVersion = supportedVersion;
    }

    @Override
    protected void putFields(Map<String, Object> fields) {
        fields.put("q", sequence);
        // userCode is put as it is, so "" writes uc= while a null userCode is left out.
        fields.put("uc", userCode);
        // emptyToNull turns "" into null, which serialize skips: a title of "" with count 3 writes
        // c=3 and no ti.
        fields.put("ti", emptyToNull(title));
        fields.put("c", count);
        fields.put("ac", emptyToNull(activityCode));
        // Other versions get neither nx nor de, so their fields end at ac.
        if (supportedVersion) {
            fields.put("nx", emptyToNull(nextCode));
            fields.put("de", emptyToNull(description));
        }
    }
}
