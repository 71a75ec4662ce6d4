/*
 * Reads a JSON string into an ApiResponse whose payload type is Measurement.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Measurement;
import java.util.Date;

public class MeasurementParser extends ApiResponse<Measurement> {


    /**
     * Dates are parsed by typeAdapter, and malformed text throws JsonSyntaxException.
     */
    public static MeasurementParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, MeasurementParser.class);
    }

}
