/*
 * Parses JSON into an ApiResponse whose type argument is ActionPlanSource.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.ActionPlanSource;
import java.util.Date;

public class SessionParser extends ApiResponse<ActionPlanSource> {


    /**
     * Builds a Gson with typeAdapter for Date, then maps the text onto this class.
     */
    public static SessionParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, SessionParser.class);
    }

}
