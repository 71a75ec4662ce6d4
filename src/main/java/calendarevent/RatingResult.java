package calendarevent;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/CalendarEvent/SaveRating: data, errors and the renewed token.
 */
public class RatingResult extends ApiResponse<Boolean> {

    /**
     * Builds a new Gson each call; malformed JSON makes create throw JsonSyntaxException.
     */
    public static RatingResult create(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, RatingResult.class);
    }
}
