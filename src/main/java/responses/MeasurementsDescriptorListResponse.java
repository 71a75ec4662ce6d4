/*
 * Parses the server's JSON reply into this envelope, with its data read as a MeasurementsResponse.
 */
package responses;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasurementsResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import java.util.Date;

/**
 * The reply envelope of Biometrics/User/MeasurementsDescriptorList: data, errors and the renewed token.
 */
public class MeasurementsDescriptorListResponse extends ApiResponse<MeasurementsResponse> {

    /**
     * Builds a new Gson on each call, registering typeAdapter for Date. Every Date in the reply,
     * at any depth, is read through it.
     */
    public static MeasurementsDescriptorListResponse fromJson(String json, JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, MeasurementsDescriptorListResponse.class);
    }
}
