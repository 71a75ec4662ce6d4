package calendarevent;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.core.model.BookingItem;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/CalendarEvent/ItemDetails: data, errors and the renewed token.
 */
public class ItemDetailsResult extends ApiResponse<BookingItem> {

    /**
     * Builds a new Gson each call; malformed JSON makes create throw JsonSyntaxException.
     */
    public static ItemDetailsResult create(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ItemDetailsResult.class);
    }
}
