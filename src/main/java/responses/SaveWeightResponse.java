package responses;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import java.util.Date;

/**
 * The reply envelope of Biometrics/User/SaveWeight: data, errors and the renewed token.
 */
public class SaveWeightResponse extends ApiResponse<String> {

    /**
     * Builds a new Gson each call; malformed JSON makes fromJson throw JsonSyntaxException.
     */
    public static SaveWeightResponse fromJson(String json, JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, SaveWeightResponse.class);
    }
}
