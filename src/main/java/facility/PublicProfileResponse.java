/*
 * Parses a facility public-profile reply into its envelope: data as FacilityDetails, Date fields
 * through the caller's deserializer.
 */
package facility;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/Facility/PublicProfile: data, errors and the renewed token.
 */
public class PublicProfileResponse extends ApiResponse<FacilityDetails> {

    /**
     * Malformed JSON throws JsonSyntaxException; null or empty text yields null, not an envelope.
     */
    public static PublicProfileResponse fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, PublicProfileResponse.class);
    }
}
