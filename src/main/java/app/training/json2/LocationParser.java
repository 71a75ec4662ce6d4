/*
 * Parses JSON into an ApiResponse typed to DeletePhysicalActivitiesResponse.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.DeletePhysicalActivitiesResponse;
import java.util.Date;

public class LocationParser extends ApiResponse<DeletePhysicalActivitiesResponse> {


    /**
     * Builds a new Gson on each call; null or empty input returns null.
     */
    public static LocationParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, LocationParser.class);
    }

}
