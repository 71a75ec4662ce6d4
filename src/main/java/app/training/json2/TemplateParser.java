/*
 * Reads a JSON string into an ApiResponse whose type argument is RecentActivitiesResponse.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.RecentActivitiesResponse;
import java.util.Date;

public class TemplateParser extends ApiResponse<RecentActivitiesResponse> {


    /**
     * Each call builds its own Gson, with typeAdapter handling Date fields.
     */
    public static TemplateParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, TemplateParser.class);
    }

}
