package output;

import api.ApiResponse;
import com.google.gson.JsonElement;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/User/Details: data (kept as the JSON tree the server sent), errors and the renewed token.
 */
public class DetailsOutput extends ApiResponse<JsonElement> {

    /**
     * A JSON null reads as null, as for the typed replies (Gson keeps it as JsonNull).
     */
    @Override
    public JsonElement getData() {
        return data == null || data.isJsonNull() ? null : data;
    }

    /**
     * Builds a new Gson each call; malformed JSON makes fromJson throw JsonSyntaxException.
     */
    public static DetailsOutput fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, DetailsOutput.class);
    }
}
