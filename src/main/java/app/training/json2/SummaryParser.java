/*
 * Decodes JSON into an ApiResponse whose payload type is Summary.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Summary;
import java.util.Date;

public class SummaryParser extends ApiResponse<Summary> {


    /**
     * Builds a new Gson on each call, and every Date goes through typeAdapter.
     */
    public static SummaryParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, SummaryParser.class);
    }

}
