package responses;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import java.util.Date;

/**
 * The reply envelope of Biometrics/User/SaveHeight: data, errors and the renewed token.
 */
public class SaveHeightResponse extends ApiResponse<String> {

    /**
     * Builds a new Gson each call; malformed JSON makes fromJson throw JsonSyntaxException.
     */
    public static SaveHeightResponse fromJson(String json, JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, SaveHeightResponse.class);
    }
}
