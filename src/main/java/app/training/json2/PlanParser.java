/*
 * Turns JSON into an ApiResponse carrying a CurrentSessionResponse payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.CurrentSessionResponse;
import java.util.Date;

public class PlanParser extends ApiResponse<CurrentSessionResponse> {


    /**
     * Fixing the type argument in this subclass is what lets Gson pick the payload's type.
     */
    public static PlanParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, PlanParser.class);
    }

}
