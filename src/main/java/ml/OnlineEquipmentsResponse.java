package ml;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.OnlineEquipments;
import java.util.Date;

/**
 * The reply envelope of Training/Facility/GetOnlineEquipments: data (the facility's online equipment), errors and the renewed token.
 */
public class OnlineEquipmentsResponse extends ApiResponse<OnlineEquipments> {

    /**
     * Builds a new Gson each call; malformed JSON makes fromJson throw JsonSyntaxException.
     */
    public static OnlineEquipmentsResponse fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, OnlineEquipmentsResponse.class);
    }
}
