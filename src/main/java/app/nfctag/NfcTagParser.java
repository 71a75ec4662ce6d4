package app.nfctag;

import android.nfc.NdefRecord;

import com.solnotor.mywellness.sdk.android.unity.nfc.service.enums.NfcEquipmentType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Reads and writes the data of an equipment tag.
 * <p>
 * A tag holds one NDEF record whose payload starts with one header byte (the URI prefix code of
 * a URI record, or the status byte of a text record without language code) followed by the tag
 * address: {@code [scheme://]host/nfc/<equipment code>[?field=value&...]}. The fields are
 * URL-encoded: {@code m} message id, {@code t} equipment type (see {@link NfcEquipmentType}),
 * {@code hk} device type, {@code hkv} device version, {@code in}/{@code out} device channels and
 * {@code exe} the physical activity code in hex. Replies go back as a text record holding the
 * same field format.
 */
public final class NfcTagParser {

    /**
     * Path in front of the equipment code in a tag address.
     */
    public static final String CODE_PATH = "/nfc/";

    private static final String DEFAULT_SCHEME = "http://";

    private NfcTagParser() {
    }

    /**
     * Returns the equipment code of a tag address, or null when the tag is not an equipment tag.
     * The code follows {@link #CODE_PATH}; an address that urlMappings lists as a key gives its
     * last path segment.
     */
    public static String getEquipmentCode(JSONObject urlMappings, String message) {
        String address = withScheme(stripQuery(message.trim()));
        String code;
        int index = address.indexOf(CODE_PATH);
        if (index >= 0) {
            code = address.substring(index + CODE_PATH.length());
        } else if (urlMappings != null && urlMappings.has(address)) {
            code = address.substring(address.lastIndexOf('/') + 1);
        } else {
            return null;
        }
        if (code.endsWith("/")) {
            code = code.substring(0, code.length() - 1);
        }
        return code.isEmpty() || code.contains("/") ? null : code;
    }

    /**
     * Returns the fields of a tag address as strings; an address without fields gives an empty
     * object, and a field without '=' has an empty value.
     */
    public static JSONObject parseTagData(String message) throws JSONException {
        JSONObject result = new JSONObject();
        int start = message.indexOf('?');
        if (start < 0) {
            return result;
        }
        for (String pair : message.substring(start + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int separator = pair.indexOf('=');
            String key = separator < 0 ? pair : pair.substring(0, separator);
            String value = separator < 0 ? "" : pair.substring(separator + 1);
            result.put(decode(key), decode(value));
        }
        return result;
    }

    /**
     * A tag without a "t" field is a DUMB sticker; a value no type carries gives null.
     */
    public static NfcEquipmentType getEquipmentType(JSONObject tagJson) {
        if (!tagJson.has("t")) {
            return NfcEquipmentType.DUMB;
        }
        String code = tagJson.optString("t");
        for (NfcEquipmentType type : NfcEquipmentType.values()) {
            if (code.equals(type.getCode())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Wraps a serialized message in a well-known text record (UTF-8, no language code).
     */
    public static NdefRecord createRecord(byte[] bytes) {
        byte[] payload = new byte[bytes.length + 1];
        payload[0] = 0;
        System.arraycopy(bytes, 0, payload, 1, bytes.length);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], payload);
    }

    private static String stripQuery(String message) {
        int index = message.indexOf('?');
        return index < 0 ? message : message.substring(0, index);
    }

    private static String withScheme(String address) {
        return address.contains("://") ? address : DEFAULT_SCHEME + address;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
