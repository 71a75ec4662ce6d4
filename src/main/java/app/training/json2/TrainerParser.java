/*
 * Turns JSON into an ApiResponse carrying RecentActivitiesResponse, the same payload type as
 * TemplateParser.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.RecentActivitiesResponse;
import java.util.Date;

public class TrainerParser extends ApiResponse<RecentActivitiesResponse> {


    /**
     * Builds a Gson with typeAdapter for Date; bad syntax throws JsonSyntaxException.
     */
    public static TrainerParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, TrainerParser.class);
    }

}
