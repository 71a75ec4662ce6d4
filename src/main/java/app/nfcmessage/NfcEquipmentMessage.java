/*
 * Builds the APP_EQUIPMENT_DATA message. The constructor only stores values, and putFields appends
 * them after the id and profile fields that serialize writes first.
 */
package app.nfcmessage;

import app.exercise.NfcUserProfile;

import com.solnotor.mywellness.sdk.android.unity.nfc.service.NfcConstants;

import java.util.Map;

/**
 * Answer to the data request of NOT_CONNECTED equipment: the current activity, its duration and
 * the equipment's channels echoed back. Equipment of a supported version also gets the next
 * activity.
 */
public class NfcEquipmentMessage extends NfcOutgoingMessage {

    private final int sequence;
    private final String userCode;
    private final String title;
    private final String nextCode;
    private final int duration;
    private final String devIn;
    private final String devOut;
    private final boolean supportedVersion;

    public NfcEquipmentMessage(NfcUserProfile session, int sequence, String userCode, String title,
                               String nextCode, int duration, String devIn, String devOut,
                               boolean supportedVersion) {
        super(NfcConstants.MessageIds.APP_EQUIPMENT_DATA, session);
        this.sequence = sequence;
        this.userCode = userCode;
        this.title = title;
        this.nextCode = nextCode;
        this.duration = duration;
        this.devIn = devIn;
        this.devOut = devOut;
        this.supportedVersion = supportedVersion;
    }

    @Override
    protected void putFields(Map<String, Object> fields) {
        fields.put("q", sequence);
        // uc is written as given, and only a null userCode leaves it out.
        fields.put("uc", userCode);
        fields.put("ti", emptyToNull(title));
        // duration is an int, so it is always written, even as du=0.
        fields.put("du", duration);
        // Empty channels drop out: devIn "" with devOut "B" writes out=B and no in.
        fields.put("in", emptyToNull(devIn));
        fields.put("out", emptyToNull(devOut));
        // Only a supported version can get nx, and an empty nextCode is dropped there too.
        if (supportedVersion) {
            fields.put("nx", emptyToNull(nextCode));
        }
    }
}
