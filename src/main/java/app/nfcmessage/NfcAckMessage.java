package app.nfcmessage;

import android.text.TextUtils;

import app.exercise.NfcUserProfile;

import com.solnotor.mywellness.sdk.android.unity.nfc.service.NfcConstants;

import java.io.InvalidObjectException;
import java.util.Map;

/**
 * Answer to the hello of CONNECTED equipment: it carries only the user's profile, so the
 * equipment can sign the user in.
 */
public class NfcAckMessage extends NfcOutgoingMessage {

    /**
     * @throws InvalidObjectException without a profile or without the user's tag
     */
    public NfcAckMessage(NfcUserProfile session) throws InvalidObjectException {
        super(NfcConstants.MessageIds.APP_REPLY, session);
        if (session == null || TextUtils.isEmpty(session.getTag())) {
            throw new InvalidObjectException("No user profile to acknowledge the equipment");
        }
    }

    @Override
    protected void putFields(Map<String, Object> fields) {
    }
}
