/*
 * Decodes JSON into an ApiResponse carrying a SuggestedWorkoutResponse payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.SuggestedWorkoutResponse;
import java.util.Date;

public class ClassParser extends ApiResponse<SuggestedWorkoutResponse> {


    /**
     * Date values go through typeAdapter, and syntax errors throw JsonSyntaxException.
     */
    public static ClassParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ClassParser.class);
    }

}
