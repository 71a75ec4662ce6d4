package app.nfcmessage;

import android.text.TextUtils;

import app.exercise.NfcUserProfile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message the app writes back to an equipment tag. It serializes to the tag's field format
 * (see app.nfctag.NfcTagParser): URL-encoded {@code field=value} pairs joined by '&', message id
 * first, then the user's profile, then the fields of the message. Null values are left out.
 */
public abstract class NfcOutgoingMessage {

    private final int messageId;
    protected final NfcUserProfile session;

    protected NfcOutgoingMessage(int messageId, NfcUserProfile session) {
        this.messageId = messageId;
        this.session = session;
    }

    /**
     * Adds the fields of this message, in the order they are written.
     */
    protected abstract void putFields(Map<String, Object> fields);

    public byte[] serialize() throws UnsupportedEncodingException {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("m", messageId);
        if (session != null) {
            fields.put("u", session.getTag());
            fields.put("n", session.getName());
            fields.put("a", session.getAge());
            fields.put("w", session.getWeight());
            fields.put("g", session.isActive() ? 1 : 0);
            if (session.getMeasurementSystem() != null) {
                fields.put("s", session.getMeasurementSystem().getCode());
            }
            fields.put("d", session.getDeviceId());
            if (session.hasToken()) {
                fields.put("k", session.getToken());
            }
        }
        putFields(fields);

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            if (field.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(field.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
        }
        return builder.toString().getBytes(StandardCharsets.UTF_8);
    }

    protected static String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }
}
