/*
 * Parses a privacy-policy reply into its envelope: data as LegalSettings, Date fields through the
 * caller's deserializer.
 */
package facility;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.core.model.LegalSettings;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/Facility/GetPrivacyPolicy: data, errors and the renewed token.
 */
public class PrivacyPolicyResponse extends ApiResponse<LegalSettings> {

    /**
     * Each call builds its own Gson, so the deserializer affects only this parse.
     */
    public static PrivacyPolicyResponse fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, PrivacyPolicyResponse.class);
    }
}
