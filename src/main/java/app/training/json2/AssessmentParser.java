/*
 * Reads JSON into an ApiResponse subclass with TrackingActivityResponse as its type argument.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivityResponse;
import java.util.Date;

public class AssessmentParser extends ApiResponse<TrackingActivityResponse> {


    /**
     * Malformed JSON throws JsonSyntaxException, and null or empty input returns null.
     */
    public static AssessmentParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, AssessmentParser.class);
    }

}
