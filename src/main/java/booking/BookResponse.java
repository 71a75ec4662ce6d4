package booking;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.core.model.BookEventResponse;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/Service/Book: data (the BookEventResponse), errors and the renewed token.
 */
public class BookResponse extends ApiResponse<BookEventResponse> {

    /**
     * Builds a new Gson each call; malformed JSON makes fromJson throw JsonSyntaxException.
     */
    public static BookResponse fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, BookResponse.class);
    }
}
