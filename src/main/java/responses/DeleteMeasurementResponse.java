/*
 * Parses the server's JSON reply into this envelope, with its data read as a Boolean.
 */
package responses;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import java.util.Date;

/**
 * The reply envelope of Biometrics/User/DeleteMeasurement: data, errors and the renewed token.
 */
public class DeleteMeasurementResponse extends ApiResponse<Boolean> {

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException, while a null json string returns null
     * rather than an envelope.
     */
    public static DeleteMeasurementResponse fromJson(String json, JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, DeleteMeasurementResponse.class);
    }
}
