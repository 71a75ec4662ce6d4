/*
 * Parses the server's JSON reply into this envelope, with its data read as a MeasurementResponse.
 */
package responses;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasurementResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import java.util.Date;

/**
 * The reply envelope of Biometrics/User/MeasurementDescriptorDetails: data, errors and the renewed token.
 */
public class MeasurementDescriptorDetailsResponse extends ApiResponse<MeasurementResponse> {

    /**
     * Builds a new Gson on each call with typeAdapter registered for Date. Malformed JSON makes
     * Gson throw JsonSyntaxException instead of returning an envelope.
     */
    public static MeasurementDescriptorDetailsResponse fromJson(String json, JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, MeasurementDescriptorDetailsResponse.class);
    }
}
