/*
 * Parses JSON into an ApiResponse with ActivitySearchResult as its type argument.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult;
import java.util.Date;

public class ResourceParser extends ApiResponse<ActivitySearchResult> {


    /**
     * The concrete subclass gives Gson the type it needs to resolve generic fields.
     */
    public static ResourceParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ResourceParser.class);
    }

}
