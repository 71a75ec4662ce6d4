/*
 * Parses JSON into an ApiResponse typed to the Category model.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Category;
import java.util.Date;

public class CategoryParser extends ApiResponse<Category> {


    /**
     * Each call builds its own Gson, and every Date field goes through typeAdapter.
     */
    public static CategoryParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, CategoryParser.class);
    }

}
