package booking;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.core.model.UnBookEventResponse;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/Service/UnBook: data (the UnBookEventResponse), errors and the renewed token.
 */
public class UnBookResponse extends ApiResponse<UnBookEventResponse> {

    /**
     * Builds a new Gson each call; malformed JSON makes fromJson throw JsonSyntaxException.
     */
    public static UnBookResponse fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, UnBookResponse.class);
    }
}
